/*
 * Wraps a resource bundle that ClassUtils loads for a class and a name. The argument overloads
 * look up a pattern by key and fill it in with MessageFormat.format.
 */
package norterex;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * A simple utility class to make accessing the bundle easier.
 */
public final class MessageBundle {
	private final ResourceBundle bundle;

	public MessageBundle(Class handler, String l) {
		bundle = ClassUtils.getResourceBundle(handler, l);
	}

	public String getString(String key) {
		// As with any ResourceBundle, a missing key throws MissingResourceException.
		return bundle.getString(key);
	}

	public String getString(String key, Object arg) {
		return formatWithArgs(key, new Object[] { arg });
	}

	/**
	 * There is no two-argument form; arg1 to arg3 fill {0} to {2}, so "{0} of {1}" with 1, 5, null
	 * gives "1 of 5".
	 */
	public String getString(String key, Object arg1, Object arg2, Object arg3) {
		return formatWithArgs(key, new Object[] { arg1, arg2, arg3 });
	}

	private String formatWithArgs(String what, Object[] args) {
		return format(getString(what), args);
	}

	private static String format(String pattern, Object[] args) {
		return MessageFormat.format(pattern, args);
	}
}
