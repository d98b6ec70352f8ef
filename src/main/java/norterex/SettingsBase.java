package norterex;

import java.util.Collections;
import java.util.Map;

public abstract class SettingsBase implements Settings {
    /**
     * Shared settings over an empty map.
     */
    public static final Settings EMPTY = wrap(Collections.emptyMap());
    private final Settings delegate;

    public static Settings wrap(Map data) {
        return new MapSettings(data);
    }

    protected SettingsBase(Settings delegate) {
        this.delegate = (Settings) Checks.notNull(delegate);
    }

    public Object get(String key) {
        return this.delegate.get(key);
    }
}
