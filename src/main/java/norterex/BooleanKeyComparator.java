package norterex;

import java.util.Comparator;

/** A Key Comparator comparing a boolean attribute value. */
public abstract class BooleanKeyComparator implements Comparator {

    /**
     * Two objects compare by this boolean key only.
     */
    protected abstract boolean keyOf(Object o);

    public final int compare(Object o1, Object o2) {
        return CompareUtils.compareBooleans(keyOf(o1), keyOf(o2));
    }
}
