/*
 * Keeps settings in an in-memory map. The typed setters write through put, and the typed getters
 * read through get, which checks the stored value against the expected class. A stored null passes
 * that check and comes back as null.
 */
package norterex;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings which store typed primitive objects.
 * If an object is missing or if it has a different type,
 * {@link ToolException} is thrown.
 */
public abstract class TypedSettings extends TypedStore {
	private final Map entries = new HashMap();

	protected TypedSettings(Options storage) {
		super(storage);
	}

	@Override
    protected final Boolean getBooleanValue(String key) throws ToolException {
		return (Boolean) get(key, Boolean.class);
    }

	@Override
    protected final Integer getIntegerValue(String key) throws ToolException {
	    return (Integer) get(key, Integer.class);
    }

	@Override
    protected final Long getLongValue(String key) throws ToolException {
	    return (Long) get(key, Long.class);
    }

	@Override
    protected final String getStringValue(String key) throws ToolException {
	    return (String) get(key, String.class);
    }

	/**
	 * Empty, so missing-key errors passed to this hook are not logged.
	 */
	@Override
	protected void logError(MissingKeyException ex) {
	}

	public final void setBoolean(String key, Boolean value) {
		put(key, value);
	}

	public final void setInteger(String key, Integer value) {
		put(key, value);
	}

	public final void setLong(String key, Long value) {
		put(key, value);
	}

	public final void setString(String key, String value) {
		put(key, value);
	}

	protected final Collection getValues() {
        return entries.values();
	}

	protected final Object get(String key, Class type) throws ToolException {
		// Testing containsKey, instead of a null result, treats a key explicitly set to null as
		// present.
		if (!entries.containsKey(key)) {
			throw new MissingKeyException("No element found for key '" + key + "'.");
		}

		Object obj = entries.get(key);

		// Example: a key stored with setInteger and then read through getStringValue fails here,
		// since an Integer is not a String.
		if ((obj != null) && !type.isInstance(obj)) {
			throw new ToolException("Object for key '" + key + "' of class '"
			    + type.getName()
			    + "' expected, but class '"
			    + obj.getClass()
			    + "' found.");
		}

		return obj;
	}

	protected final void put(String key, Object value) {
		entries.put(key, value);
	}
}
