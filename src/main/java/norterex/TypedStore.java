/*
 * Primitive setters that box their values and pass them to the object-typed overloads of the same
 * names.
 */
package norterex;

public abstract class TypedStore extends AbstractConfigReader implements SettingsStore {

	protected TypedStore(Options factory) {
		super(factory);
	}

	public final void setBoolean(String setting, boolean value) {
		// Uses the shared Boolean constants instead of allocating new instances.
		setBoolean(setting, value ? Boolean.TRUE : Boolean.FALSE);
	}

	public final void setInteger(String setting, int value) {
		setInteger(setting, new Integer(value));
	}

	public final void setLong(String setting, long value) {
		setLong(setting, new Long(value));
	}
	
}
