/*
 * Wraps an action name in a value object that compares and hashes by name only, and can write that
 * name to a settings store or read it back under a key the caller gives.
 */
package norterex;

public final class ActionId {

	private final String name;

	public static ActionId of(String s) {
		Checks.notNull(s);
		return new ActionId(s);
	}

	private ActionId(String s) {
		name = s;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Requires the exact same runtime class, so null or any other type is unequal.
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		} else {
			ActionId actionid = (ActionId) obj;
			return name.equals(actionid.name);
		}
	}

	public String getName() {
		return name;
	}

	public void save(String s, SettingsStore settingsstore) {
		settingsstore.setString(s, name);
	}

	public static ActionId read(String s, SettingsReader settingsreader) throws ToolException {
		// A missing key is reported before of() sees the name, since of() rejects a null name.
		String value = settingsreader.getString(s, (String) null);
		if (value == null) {
			throw new MissingKeyException(s + " expected");
		} else {
			return of(value);
		}
	}
}
