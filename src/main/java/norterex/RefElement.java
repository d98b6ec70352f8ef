/*
 * NamedKeyEntry for a "ref" element that adds an id attribute, stored in its own field and served
 * through the generic property accessors.
 */
package norterex;

import java.util.Arrays;
import java.util.List;

final class RefElement extends NamedKeyEntry {
    /**
     * Fixed list shared by every instance and returned as is by getAttributeNames.
     */
    private static final List knownAttributes = Arrays.asList(new String[] { "key", "type", "id" });

    private String id;

    public RefElement() {
        super("ref");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setProperty(String name, String value) {
        // Only "id" is kept here; every other name is left to NamedKeyEntry. A null name throws
        // NullPointerException at equals.
        if (name.equals("id")) {
            setId(value);
        } else {
            super.setProperty(name, value);
        }
    }

    @Override
    public String getProperty(String name) {
        if (name.equals("id")) {
            return id;
        }
        return super.getProperty(name);
    }

    public List getAttributeNames() {
        return knownAttributes;
    }
}
