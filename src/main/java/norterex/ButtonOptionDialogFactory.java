package norterex;

/**
 * Builds the two-option message form of Dialogs.createButtonOption when get() is called; it only
 * holds the constructor arguments.
 */
final class ButtonOptionDialogFactory implements Supplier {

	final String title;
	final String shortMessage;
	final String longMessage;
	final String firstText;
	final String secondText;
	final boolean dangerous;

	ButtonOptionDialogFactory(String title, String shortMessage, String longMessage, String firstText, String secondText, boolean dangerous) {
		this.title = title;
		this.shortMessage = shortMessage;
		this.longMessage = longMessage;
		this.firstText = firstText;
		this.secondText = secondText;
		this.dangerous = dangerous;
	}

	public Form get() {
		return ButtonBar.create(this.title, this.shortMessage, this.longMessage, this.firstText, this.secondText, this.dangerous);
	}
}
