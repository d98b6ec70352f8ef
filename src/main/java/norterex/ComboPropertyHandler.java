/*
 * Extends the basic combo box property handling so that editable, background and foreground
 * changes also reach the arrow button and list. The superclass handler runs first for every event,
 * then the property name picks one branch; other properties get nothing more.
 */
package norterex;

import java.awt.Color;
import java.beans.PropertyChangeEvent;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class ComboPropertyHandler extends BasicComboBoxUI.PropertyChangeHandler {
	final ThemedComboBoxUI ui;

	public ComboPropertyHandler(ThemedComboBoxUI ui) {
		// The superclass is an inner class of BasicComboBoxUI, so it needs an enclosing UI
		// instance, supplied by this qualified super call.
		ui.super();
		this.ui = ui;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		super.propertyChange(e);
		String propertyName = e.getPropertyName();
		if (propertyName.equals("editable")) {
			// The cast requires the UI's arrow button to be a ComboArrowButton; any other button
			// type raises ClassCastException here.
			ComboArrowButton box = (ComboArrowButton) ui.getArrowButton();
			boolean editable = ui.getComboBox().isEditable();
			box.setEditable(editable);
			ui.getComboBox().setBorder(editable ? new ComboBorder() : null);
			ui.getComboBox().repaint();
		} else if (propertyName.equals("background")) {
			Color color = (Color)e.getNewValue();
			ui.getArrowButton().setBackground(color);
			ui.getListBox().setBackground(color);
		} else if (propertyName.equals("foreground")) {
			Color color = (Color) e.getNewValue();
			ui.getArrowButton().setForeground(color);
			ui.getListBox().setForeground(color);
		}
	}
}
