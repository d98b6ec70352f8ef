/*
 * A text field with an options button that opens a popup menu; the field can be edited only while
 * a popup menu is set.
 */
package norterex;

import javax.swing.JPopupMenu;

public class MenuPanel extends ValidatedTextField {

	/**
	 * The last instance whose popup was shown by resetState, readable through getCurrent.
	 */
	private static MenuPanel current;

	protected static MenuPanel getCurrent () {
		return current;
	}
	
    public MenuPanel(final String label) {
        // Starts with no popup, so the field stays non-editable until setPopupMenu is given a
        // menu.
        this (label, null);
    }
	
	private MenuPanel(final String label, final JPopupMenu aPopupMenu) {
	    super (label);
		setPopupMenu (aPopupMenu);
		final ButtonAction decorator = getDecorator();
		decorator.setPresentation (Icons.getEditorMenuChooserIcon (), UiMessages.localize ("Options"));
		
		SelectAllOnFocus.addFocusExemption (getTextComponent (), getDecoratorComponent ());
	}

	@Override protected void resetState() {
		current = this;
		PopupUtil.showPopup (getDecoratorComponent (), popupMenu);
	}

	public void setPopupMenu(final JPopupMenu newPopupMenu) {
	    popupMenu = newPopupMenu;
		setEditableFlag (newPopupMenu != null);
	}
	
	private JPopupMenu popupMenu;

}
