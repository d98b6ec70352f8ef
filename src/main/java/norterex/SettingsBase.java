/*
 * Options base that passes every value lookup to a delegate; wrap adapts a Map, and EMPTY wraps an
 * empty map.
 */
package norterex;

import java.util.Collections;
import java.util.Map;

public abstract class SettingsBase implements Options {
    public static final Options EMPTY = wrap(Collections.emptyMap());
    private final Options delegate;

    public static Options wrap(Map data) {
        return new MapValueProvider(data);
    }

    protected SettingsBase(Options delegate) {
        this.delegate = Checks.notNull(delegate);
    }

    public Object getValue(String key) {
        return this.delegate.getValue(key);
    }
}
