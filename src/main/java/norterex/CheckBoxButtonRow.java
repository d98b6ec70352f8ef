/*
 * Message panel whose button row holds an optional check box followed by two labelled buttons, one
 * affirmative and one cancel. The constructor stores the labels, the flag and the check box before
 * calling initialize. The primary flag picks which of the two buttons buildButtons returns.
 */
package norterex;

import javax.swing.JButton;
import javax.swing.JCheckBox;

public final class CheckBoxButtonRow
extends MessagePanel {

    private final String firstLabel;
    private final String secondLabel;
    private final boolean primary;
    private final JCheckBox checkBox;

    // factory

    public static Form create(
        String message, String details, String title,
        SettingKind kind, String secondLabel, String firstLabel,
        boolean primary, JCheckBox checkBox) {
        return new CheckBoxButtonRow(
            kind, message, details, title,
            secondLabel, firstLabel, primary, checkBox);
    }

    // constructors

    private CheckBoxButtonRow(
        SettingKind kind, String message, String details, String title,
        String secondLabel, String firstLabel, boolean primary, JCheckBox checkBox)
    {
        super(kind, message, details, title);
        this.secondLabel = secondLabel;
        this.firstLabel = firstLabel;
        this.primary = primary;
        this.checkBox = checkBox;
        // Runs after every field is assigned, so any use of them from initialization sees the
        // values.
        initialize();
    }

    // MessagePanel

    @Override
    protected JButton buildButtons(
        ButtonBarBuilder builder,
        MnemonicAssigner mnemonics) {
        // A null check box is left out of the row.
        if (checkBox != null) {
            mnemonics.addButton(checkBox);
            builder.addButton(checkBox, DialogOption.OTHER);
        }
        // Only the affirmative button gets a mnemonic; the cancel button is added with a null
        // assigner.
        JButton button = addButton(secondLabel, 2, DialogOption.AFFIRMATION, builder, mnemonics);
        JButton button1 = addButton(firstLabel, 1, DialogOption.CANCEL, builder, null);
        // true returns the affirmative button, false the cancel one.
        return primary ? button : button1;
    }

}
