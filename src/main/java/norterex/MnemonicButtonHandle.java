package norterex;

import javax.swing.AbstractButton;

/**
 * Mnemonic handle of a button; the counterpart of {@link MnemonicLabelHandle}.
 */
final class MnemonicButtonHandle extends MnemonicItem {

	private final AbstractButton button;

	/**
	 * Returns null for a blank button text, which has no character to use as a mnemonic.
	 */
	public static MnemonicItem forButton(AbstractButton button) {
		String text = button.getText();
		return StringUtils.isBlank(text) ? null : new MnemonicButtonHandle(text, button);
	}

	private MnemonicButtonHandle(String text, AbstractButton button) {
		super(text);
		this.button = button;
	}

	public int getMnemonic() {
		return this.button.getMnemonic();
	}

	/**
	 * Index picks which occurrence of the character gets the underline.
	 */
	public void setMnemonic(char mnemonic, int index) {
		this.button.setMnemonic(mnemonic);
		this.button.setDisplayedMnemonicIndex(index);
	}
}
