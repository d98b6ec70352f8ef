/*
 * Keeps a button's margin in step with its content: when a button's icon or text property changes,
 * picks a margin from UIManager. Events from sources that are not AbstractButtons, or for other
 * properties, are ignored.
 */
package norterex;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.UIManager;

class ButtonTextListener implements PropertyChangeListener {
    final SmartToggleButtonUI owner;

    ButtonTextListener(SmartToggleButtonUI owner1) {
        owner = owner1;
    }

    public void propertyChange(PropertyChangeEvent e) {
        final Object sourceObject = e.getSource();
        if (!(sourceObject instanceof AbstractButton)) {
            return;
        }

        final String propName = e.getPropertyName();
        if (!"icon".equals(propName) && !"text".equals(propName)) {   //NON-NLS
            return;
        }

        final AbstractButton c = (AbstractButton) sourceObject;
        final Icon icon = c.getIcon();
        // Small means an icon shorter than 24 pixels and empty text; e.g. a 16-pixel icon with no
        // text gets the mini margin, while the same icon with a label keeps the normal one.
        final boolean small = icon != null
                              && icon.getIconHeight() < 24
                              && StringUtils.isEmpty(c.getText());
        final String nameOfNewMargin = small
                                       ? "Button.margin.mini"
                                       : "Button.margin";                   //NON-NLS
        // The margin is read fresh from UIManager on every event, so it follows the current look
        // and feel's value for the chosen key.
        final Insets newMargin = UIManager.getInsets(nameOfNewMargin);
        c.setMargin(newMargin);
    }
}
