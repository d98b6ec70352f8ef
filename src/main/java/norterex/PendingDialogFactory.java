/*
 * Holds the arguments for a checkbox button row and builds the form only when get is called,
 * passing them to CheckBoxButtonRow.create in constructor order.
 */
package norterex;

import javax.swing.JCheckBox;

final class PendingDialogFactory implements Supplier {

	final JCheckBox checkBox;
	final String title;
	final String text;
	final String hint;
	final SettingKind kind;
	final String enabled;
	final String descriptionText;
	final boolean enabled2;

	/**
	 * enableText is stored in enabled, and disableText in enabled2.
	 */
	PendingDialogFactory(String title, String text, String hint, SettingKind kind, String enableText, String descriptionText, boolean disableText, JCheckBox checkBox) {

		this.title = title;
		this.text = text;
		this.hint = hint;
		this.kind = kind;
		this.enabled = enableText;
		this.descriptionText = descriptionText;
		this.enabled2 = disableText;
		this.checkBox = checkBox;
	}

	@Override
	public Form get() {
		return CheckBoxButtonRow.create(this.title, this.text, this.hint, this.kind, this.enabled, this.descriptionText, this.enabled2, this.checkBox);
	}
}
