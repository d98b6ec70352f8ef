/*
 * Windows combo box look that makes the display size public through DisplaySizeProvider and
 * supplies its own popup.
 */
package norterex;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

public final class CustomComboBoxUI extends WindowsComboBoxUI implements DisplaySizeProvider {

	/**
	 * Static factory that Swing's UI lookup calls; each combo box gets a new instance.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new CustomComboBoxUI();
	}

	public Dimension getDisplaySize() {
		return super.getDisplaySize();
	}

	protected ComboPopup createPopup() {
		ComboPopupImpl popup = new ComboPopupImpl(this.comboBox, this);
		// Setting the accessible parent links the popup to its combo box for assistive tools.
		popup.getAccessibleContext().setAccessibleParent(this.comboBox);
		return popup;
	}
}
