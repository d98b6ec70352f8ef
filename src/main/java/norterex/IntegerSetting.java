/*
 * Base class for an integer setting bound to a key; subclasses resolve a value with a default, and
 * accepts returns false unless overridden.
 */
package norterex;

public abstract class IntegerSetting {

	protected final String key;

	public abstract int resolve(String message, int defaultValue);

	protected IntegerSetting(String key) {
		this.key = key;
	}

	public boolean accepts(String message, int value) {
		return false;
	}

}
