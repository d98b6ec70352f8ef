package norterex;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;

class ButtonMarginUpdater
		implements PropertyChangeListener {
	final FlatButtonUI owner;

	/**
	 * Updates the button margin on a change to the button's icon or text.
	 * If the icon is small and the text is empty, it uses the "Button.margin.mini" key,
	 * otherwise it uses "Button.margin".
	 */
	ButtonMarginUpdater(FlatButtonUI pOwner) {
		owner = pOwner;
	}

	/**
	 * Only icon and text changes matter, since both decide the margin.
	 */
	public void propertyChange(PropertyChangeEvent pEvent) {
		Object source = pEvent.getSource();
		if( !(source instanceof JButton) ) {
			return;
		}

		String propName = pEvent.getPropertyName();
		if( "icon".equals( propName ) || "text".equals( propName ) ) {
			JButton button = (JButton)source;
			boolean narrow = false;
			Icon icon = button.getIcon();
			if( icon != null ) {
				// Narrow means an icon shorter than 24 pixels and empty text; a button without an
				// icon always gets the normal margin.
				narrow = icon.getIconHeight() < 24 && StringUtils.isEmpty( button.getText() );
			}

			button.setMargin(UIManager.getInsets( narrow ? "Button.margin.mini" : "Button.margin"));
		}
	}
}
