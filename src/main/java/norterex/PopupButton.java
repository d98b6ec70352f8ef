/*
 * Pairs a button with a popup menu built from a MenuBuilder2 model. The button's action,
 * PopupButtonAction, is created with this instance and calls showPopup. The popup menu is taken
 * from the model once, on the first show, and reused after that.
 */
package norterex;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class PopupButton {
    private final MenuBuilder2 model;
    private final CommandAction action;
    private JPopupMenu popupMenu;

    public PopupButton(String label) {
        this.action = new PopupButtonAction(this);
        this.action.setName(label);
        this.action.setIcon(Icons.getCenteredMenuChooserIcon());
        this.model = new MenuBuilder2(label, false);
    }

    public JButton createButton() {
        return ActionButtonFactory.createButton(this.action);
    }

    public MenuBuilder2 getModel() {
        return model;
    }

    /**
     * The menu is fetched even when the event source is not a JComponent; in that case nothing is
     * shown, because the popup needs a component to anchor to.
     */
    final void showPopup(ActionEvent invoker) {
        if (this.popupMenu == null) {
            this.popupMenu = this.model.getMenu().getPopupMenu();
        }

        final Object source = invoker.getSource();
        if (!(source instanceof JComponent)) {
            return;
        }

        PopupUtil.showPopup((JComponent) source, this.popupMenu);
    }
}
