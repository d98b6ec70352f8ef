package norterex;

/**
 * Supplier that creates a new JobButton on each get from the captured setting kind, key, texts and
 * parent window. It sets the captured value on the button and returns it as a Form, so every call
 * yields a distinct instance.
 */
final class PendingRequestFactory implements Supplier {
	final SettingKind context;
	final String key;
	final String label;
	final String description;
	final String hint;
	final String detail;
	final ParentWindow monitor;
	final String value;

	PendingRequestFactory(SettingKind context, String key, String label, String description, String hint, String detail, ParentWindow monitor, String value) {
		this.context = context;
		this.key = key;
		this.label = label;
		this.description = description;
		this.hint = hint;
		this.detail = detail;
		this.monitor = monitor;
		this.value = value;
	}

	public Form get() {
		JobButton button = new JobButton(context, key, label, description, hint, detail, monitor);
		button.setValue(value);
		return button;
	}
}
