package norterex;

import javax.swing.JCheckBox;

/**
 * Builds the informative message form with an optional check box when get() is called; it only
 * holds the constructor arguments.
 */
final class CheckOptionDialogFactory implements Supplier {

	final String title;
	final String shortMessage;
	final String longMessage;
	final JCheckBox checkBox;

	CheckOptionDialogFactory(String title, String shortMessage, String longMessage, JCheckBox checkBox) {
		this.title = title;
		this.shortMessage = shortMessage;
		this.longMessage = longMessage;
		this.checkBox = checkBox;
	}

	public Form get() {
		return CheckableButton.createCheckBoxButton(this.title, this.shortMessage, this.longMessage, this.checkBox);
	}
}
