/*
 * Builds message dialogs whose button bar ends in an OK button, optionally preceded by a
 * caller-supplied check box. Each static factory picks the message kind and passes the check box
 * or null. The private constructor stores it and then calls initialize(), and buildButtons reads
 * the stored field when the bar is built.
 */
package norterex;

import javax.swing.JButton;
import javax.swing.JCheckBox;

@SuppressWarnings( "serial" )
final class CheckableButton extends MessagePanel
{
    public static Form createButton( String title, String text, String helpTopicId ) {
        return new CheckableButton( WARNING, title, text, helpTopicId, null );
    }

    /**
     * Only this factory supplies a check box, and its dialog is of the INFO kind.
     */
    public static Form createCheckBoxButton( String title, String text, String helpTopicId, JCheckBox checkBox ) {
        return new CheckableButton( INFO, title, text, helpTopicId, checkBox );
    }

    public static Form createDefaultButton( String title, String text, String helpTopicId ) {
        return new CheckableButton( ERROR, title, text, helpTopicId, null );
    }

    private CheckableButton( SettingKind kind, String title, String text, String helpTopicId, JCheckBox extra )
    {
        super( kind, title, text, helpTopicId );

        // Assigned before initialize(), so the field is already set if it reaches buildButtons.
        checkBox = extra;
        initialize();
    }

    /**
     * A present check box is registered with the mnemonic assigner before it joins the bar in the
     * OTHER slot, so it precedes the OK button that addButton creates and returns.
     */
    protected JButton buildButtons( ButtonBarBuilder builder, MnemonicAssigner assigner )
    {
        if ( checkBox != null ) {
            assigner.addButton( checkBox );
            builder.addButton( checkBox, DialogOption.OTHER );
        }

        return addButton( UiMessages.getOk(), 2, DialogOption.CANCEL, builder, null );
    }

    private final JCheckBox checkBox;
}
