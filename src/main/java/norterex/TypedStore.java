package norterex;

/**
 * Typed setters that box primitive values and pass them to the generic value setters.
 */
public abstract class TypedStore extends AbstractConfigReader implements SettingsStore {

	protected TypedStore(SettingsFactory factory) {
		super(factory);
	}

	public final void setBoolean(String setting, boolean value) {
		// Uses the shared Boolean constants instead of allocating a new Boolean.
		setBooleanValue(setting, value ? Boolean.TRUE : Boolean.FALSE);
	}

	public final void setInteger(String setting, int value) {
		setIntegerValue(setting, new Integer(value));
	}

	public final void setLong(String setting, long value) {
		setLongValue(setting, new Long(value));
	}
	
}
