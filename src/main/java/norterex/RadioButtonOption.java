/*
 * Pairs a radio button with its value and an allowed flag; the button is enabled only while both
 * the flag and the enabled state given by the caller are true.
 */
package norterex;

import javax.swing.JRadioButton;

/**
 * A JRadioButton together with a value object.
 */
final class RadioButtonOption {

	private final JRadioButton button;
	private final Object value;
	private boolean allowed;

	public RadioButtonOption(final JRadioButton button, final Object value) {
		super();
		this.allowed = true;

		Checks.notNull(button);

		this.button = button;
		this.value = value;
	}

	public JRadioButton getButton() {
		return this.button;
	}

	public Object getValue() {
		return this.value;
	}

	public void updateEnabled(final boolean enabled) {
		this.button.setEnabled(this.allowed && enabled);
	}

	public void setAllowed(final boolean allowed) {
		// Takes effect only at the next updateEnabled call.
		this.allowed = allowed;
	}

}
