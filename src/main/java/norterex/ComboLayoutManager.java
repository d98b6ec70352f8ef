package norterex;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Layout of a {@link ThemedComboBoxUI} combo box. An editable combo keeps the basic layout, with
 * the editor in front of the arrow button. A non-editable combo gives its whole inner area to the
 * arrow button, which shows the selected item itself.
 */
final class ComboLayoutManager extends BasicComboBoxUI.ComboBoxLayoutManager {
	private final ThemedComboBoxUI ui;

	ComboLayoutManager(ThemedComboBoxUI ui) {
		// Inner class of BasicComboBoxUI, so it must be bound to the ui instance.
		ui.super();
		this.ui = ui;
	}

	@Override
	public void layoutContainer(Container parent) {
		JComboBox comboBox = ui.getComboBox();
		if (comboBox.isEditable()) {
			super.layoutContainer(parent);
			return;
		}
		JButton arrowButton = ui.getArrowButton();
		if (arrowButton != null) {
			Insets insets = comboBox.getInsets();
			arrowButton.setBounds(insets.left, insets.top,
					comboBox.getWidth() - (insets.left + insets.right),
					comboBox.getHeight() - (insets.top + insets.bottom));
		}
	}
}
