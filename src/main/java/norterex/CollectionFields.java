package norterex;

import java.util.Arrays;
import java.util.List;

/**
 * Collection element named "collection"; key and type go to the superclass, and the items are
 * its child elements.
 */
final class CollectionFields extends NamedKeyEntry {
    /**
     * The attribute names reported for this element, in order.
     */
    private static final List KEYS = Arrays.asList(new String[] { "key", "type" });

    public CollectionFields() {
        super("collection");
    }

    public List getAttributeNames() {
        return KEYS;
    }
}
