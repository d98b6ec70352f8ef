/*
 * Reads an integer system property, returning the default when the property is absent or its value
 * is not a decimal integer.
 */
package norterex;

public class SystemProperties {

	public static Integer getInteger(String key, Integer defaultValue) {

		String s = System.getProperty(key,
				defaultValue != null ? defaultValue.toString() : null);

		if (s == null) {
			return defaultValue;
		}

		try {
			return new Integer(s);
		}
		catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
