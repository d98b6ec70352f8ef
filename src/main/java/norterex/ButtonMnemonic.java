/*
 * Adapts a Swing button's text to the QueryTokenizer base. forButton returns null for a blank
 * text. getLength reports the button's current mnemonic key code, and onSeparator sets the
 * mnemonic character and its displayed index.
 */
package norterex;

import javax.swing.AbstractButton;

final class ButtonMnemonic
	extends QueryTokenizer {
	private final AbstractButton button;

	public static QueryTokenizer forButton(AbstractButton button) {
		String text = button.getText();
		if (StringUtils.isBlank(text))
			return null;

		return new ButtonMnemonic(text, button);
	}

	private ButtonMnemonic(String value, AbstractButton button) {
		super(value);
		this.button = button;
	}

	@Override
	public int getLength() {
		return this.button.getMnemonic();
	}

	@Override
	public void onSeparator(char c, int position) {
		this.button.setMnemonic(c);
		this.button.setDisplayedMnemonicIndex(position);
	}
}
