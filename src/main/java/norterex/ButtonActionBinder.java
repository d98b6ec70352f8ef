/*
 * Keeps an AbstractButton in step with an action. updateFromAction copies the enabled state,
 * selection, icon, text and tooltip in one pass, and setProperty applies a single property change
 * by name. Both paths set icons through applyIcon, which derives a greyed disabled icon from an
 * ImageIcon. The useText flag decides whether a button for an action with an icon also shows the
 * action's icon text.
 */
package norterex;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Configures a button to be bound to a given action and updates the button
 * when the action's properties change.
 */
public final class ButtonActionBinder extends ButtonActionAdapter {

    /**
     * When false, a button whose action has an icon keeps whatever text it already had.
     */
    private final boolean useText;

    ButtonActionBinder(AbstractButton button, boolean useText) {
        super(button);
        this.useText = useText;
    }

    @Override
    public void updateFromAction(AbstractAction action) {
        AbstractButton b = getButton();

        b.setEnabled(action.isEnabled());
        // Only selectable actions touch the button's selected state, so plain actions leave it as
        // it is.
        if (ActionProperties.isSelectable(action)) {
            b.setSelected(ActionProperties.isSelected(action));
        }
        Icon icon = ActionProperties.getSmallIcon(action);
        // With an icon, text is set only when the action has icon text and useText is on; without
        // an icon, the action name becomes the text.
        if (icon != null) {
            applyIcon(icon, b);
            String iconText = ActionProperties.getIconText(action);
            if (iconText != null && this.useText) {
                b.setText(iconText);
                b.setFont(UiFonts.getSystemFont());
            }
        } else {
            b.setText(ActionProperties.getName(action));
        }
        b.setToolTipText(ActionProperties.getShortDescription(action));
    }

    private void applyIcon(Icon icon, AbstractButton b) {
        // An ImageIcon gets a separate derived disabled icon; any other Icon is reused as its own
        // disabled icon.
        if (icon instanceof ImageIcon) {
            ImageIcon ii = (ImageIcon) icon;
            b.setDisabledIcon(IconUtils.toDisabled(ii));
            b.setIcon(icon);
        } else {
            b.setIcon(icon);
            b.setDisabledIcon(icon);
        }
    }

    @Override
    protected void setProperty(String name, Object oldValue, Object newValue) {
        AbstractButton b = getButton();

        // Any value that is not a Boolean, null included, disables the button. Property names not
        // listed here are ignored, so a later name change doesn't reach the button through this
        // path.
        if (name.equals("enabled")) {
            b.setEnabled(newValue instanceof Boolean && (((Boolean) newValue).booleanValue()));
        } else if (name.equals("SmallIcon")) {
            applyIcon((Icon) newValue, b);
        } else if (name.equals("ShortDescription")) {
            b.setToolTipText((newValue instanceof String) ? (String) newValue : null);
        } else if (name.equals("Selected")) {
            b.setSelected(newValue instanceof Boolean && (((Boolean) newValue).booleanValue()));
        }
    }
}
