/*
 * Support e-mail action whose subject carries the application author and whose body lists system
 * properties.
 */
package norterex;

public final class SupportFeedback extends OpenEmailClientAction {

	protected String buildLogMessage() {
		return "support@vendor.example";
	}

	protected String getSubject() {
		return "Feedback to NorteRex " + AppVersion.getInstance().getAuthor();
	}

	/**
	 * Each property becomes a "name: value" line, for example "os.name: Linux". An unset property
	 * appears as "null", because StringBuilder appends null that way.
	 */
	protected String getBody() {
		final StringBuilder b = new StringBuilder();
		b.append("System Details\n");
		appendProperty("os.name", b);
		appendProperty("os.version", b);
		appendProperty("java.runtime.name", b);
		appendProperty("java.runtime.version", b);
		appendProperty("norterex.home", b);
		return b.toString();
	}

	private void appendProperty(String name, StringBuilder b) {
		b.append(name);
		b.append(": ");
		b.append(System.getProperty(name));
		b.append("\n");
	}
	
	/**
	 * The title is localized, while the contact text below is not.
	 */
	public static String getContactTitle() {
		return UiMessages.localize("Contact Support");
	}

	public static String getContactText() {
		return "Send an e-mail to " + "support@vendor.example" + ".";
	}

}
