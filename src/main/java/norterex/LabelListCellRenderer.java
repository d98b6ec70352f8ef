/*
 * List renderer that reuses a default JList renderer and replaces only its icon and text, leaving
 * colors, borders and the selection look to the delegate. Subclasses supply the text and may
 * supply an icon.
 */
package norterex;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public abstract class LabelListCellRenderer implements ListCellRenderer {

	private final ListCellRenderer delegate = new JList().getCellRenderer();

	protected abstract String getText(Object value);

	public final Component getListCellRendererComponent(
			JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		Component component = delegate.getListCellRendererComponent(
				list, value, index, isSelected, cellHasFocus);

		// A component that is not a JLabel is returned unchanged.
		if (component instanceof JLabel) {
			JLabel label = (JLabel) component;
			label.setIcon(getIcon(value));
			label.setText(getText(value));
		}

		return component;
	}

	/**
	 * Returns no icon by default, which also clears any icon the delegate set.
	 */
	protected Icon getIcon(Object value) {
		return null;
	}
}
