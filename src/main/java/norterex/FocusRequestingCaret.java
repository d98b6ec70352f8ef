package norterex;

import java.awt.event.FocusEvent;

import javax.swing.plaf.basic.BasicTextUI;

/**
 * Caret which shows itself and the selection on focus gain
 * only while the component is enabled.
 */
class FocusRequestingCaret extends BasicTextUI.BasicCaret {
	final FlatTextFieldUI owner;

	FocusRequestingCaret(FlatTextFieldUI ui) {
		owner = ui;
	}

	@Override
	public void focusGained(FocusEvent e) {
		// A disabled field gains focus without showing the caret or the selection.
		if (getComponent().isEnabled()) {
			setVisible(true);
			setSelectionVisible(true);
		}
	}
}
