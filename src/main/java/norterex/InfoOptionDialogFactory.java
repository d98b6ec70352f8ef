package norterex;

/**
 * Builds the error message form with a single OK button when get() is called; it only holds the
 * constructor arguments.
 */
final class InfoOptionDialogFactory implements Supplier {

	final String title;
	final String shortMessage;
	final String longMessage;

	InfoOptionDialogFactory(String title, String shortMessage, String longMessage) {
		this.title = title;
		this.shortMessage = shortMessage;
		this.longMessage = longMessage;
	}

	public Form get() {
		return CheckableButton.createDefaultButton(this.title, this.shortMessage, this.longMessage);
	}
}
