/*
 * Routes structured settings values into one abstract hook, applyTo, tagged with a value type from
 * TypeRegistry. OBJECT values are then visited with this store, while REFERENCE values only reach
 * applyTo. Null values are ignored.
 */
package norterex;

import java.util.Collection;

public abstract class AbstractSettingsStore extends SettingsBase implements SettingsStore {

	protected AbstractSettingsStore(Options holder) {
		super(holder);
	}

	public void setBoolean(String key, Boolean value) {
	}

	public void setBoolean(String key, boolean value) {
	}

	public void setInteger(String key, Integer value) {
	}

	public void setInteger(String key, int value) {
	}

	public void setLong(String key, Long value) {
	}

	public void setLong(String key, long value) {
	}

	public void setString(String key, String value) {
	}

	/**
	 * Every element must be a PanelSettings or the cast throws ClassCastException; the key is
	 * dropped and each item goes through setObjectAs as an OBJECT.
	 */
	public void addList(String key, Collection items) throws ToolException {
		if (items == null)
			return;
		for (Object item : items)
			setObjectAs("", (PanelSettings)item, TypeRegistry.OBJECT);
	}

	public void setList(String key, Collection items) {
	}

	public void setValue(String key, PanelSettings panelSettings) throws ToolException {
		if (panelSettings == null) {
			return;
		}
		applyTo(panelSettings, TypeRegistry.OBJECT);
		panelSettings.visit(this);
	}

	public void putValue(String key, PanelSettings value) throws ToolException {
		if (value == null) {
			return;
		}
		applyTo(value, TypeRegistry.REFERENCE);
	}

	public void setObjectAs(String key, PanelSettings panelSettings, CommandSource valueType) throws ToolException {
		if (panelSettings == null) {
			return;
		}
		applyTo(panelSettings, valueType);
		// Types other than OBJECT are only applied, never visited.
		if (valueType == TypeRegistry.OBJECT)
			panelSettings.visit(this);
	}

	protected abstract void applyTo(PanelSettings panelSettings, CommandSource valueType) throws RejectedValueException;
}
