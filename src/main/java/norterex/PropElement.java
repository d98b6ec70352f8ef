/*
 * A "prop" entry that keeps its "value" attribute in its own field and passes every other key to
 * NamedKeyEntry.
 */
package norterex;

import java.util.Arrays;
import java.util.List;

final class PropElement extends NamedKeyEntry {
    /**
     * A fixed-size list from Arrays.asList, and every caller gets this same instance; adding or
     * removing elements throws UnsupportedOperationException.
     */
    private static final List KEYS = Arrays.asList(
            new String[] {
                    "key",
                    "value",
                    "type",
            }
    );

    private String value;

    public PropElement() {
        super("prop");
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void setProperty(String key, String value) {
        // A null key throws NullPointerException here and never reaches the superclass.
        if (key.equals("value")) {
            setValue(value);
        } else {
            super.setProperty(key, value);
        }
    }

    @Override
    public String getProperty(String key) {
        if (key.equals("value")) {
            return value;
        } else {
            return super.getProperty(key);
        }
    }

    public List getAttributeNames() {
        return KEYS;
    }
}
