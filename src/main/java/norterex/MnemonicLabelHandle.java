/*
 * Mnemonic handle for a JLabel that reads and sets the label's displayed mnemonic and the index of
 * the underlined character.
 */
package norterex;

import javax.swing.JLabel;

final class MnemonicLabelHandle extends MnemonicItem {

	private final JLabel label;

	public static MnemonicItem forLabel(JLabel label) {
		String text = label.getText();
		// A label with blank text yields null instead of a handle, so callers must allow for a
		// missing handle.
		return StringUtils.isBlank(text) ? null : new MnemonicLabelHandle(text, label);
	}

	private MnemonicLabelHandle(String text, JLabel label) {
		super(text);
		this.label = label;
	}

	public int getMnemonic() {
		return this.label.getDisplayedMnemonic();
	}

	public void setMnemonic(char mnemonic, int index) {
		this.label.setDisplayedMnemonic(mnemonic);
		this.label.setDisplayedMnemonicIndex(index);
	}
}
