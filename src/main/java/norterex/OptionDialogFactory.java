package norterex;

/**
 * Builds the warning message form with a single OK button when get() is called; it only holds the
 * constructor arguments.
 */
final class OptionDialogFactory implements Supplier {

	final String title;
	final String shortMessage;
	final String longMessage;

	OptionDialogFactory(String title, String shortMessage, String longMessage) {
		this.title = title;
		this.shortMessage = shortMessage;
		this.longMessage = longMessage;
	}

	public Form get() {
		return CheckableButton.createButton(this.title, this.shortMessage, this.longMessage);
	}
}
