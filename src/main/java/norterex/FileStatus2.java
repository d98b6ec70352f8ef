/*
 * A fixed, enum-like set of eight file status constants, each with a label, a one-character symbol
 * and an ordinal. The static block creates them in order. Each constructor adds its instance to a
 * registry and takes the next ordinal, and ALL then exposes that registry read-only. Static
 * helpers build sets of statuses and classify a status as clean or staged.
 */
package norterex;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FileStatus2 {

    private static final Set registry;

    public static final FileStatus2 MISSING;
    
    public static final FileStatus2 UNTRACKED;
    
    public static final FileStatus2 MODIFIED;
    
    public static final FileStatus2 AS_HEAD;

    public static final FileStatus2 AS_INDEX;

    public static final FileStatus2 DELETED;

    public static final FileStatus2 UNCHANGED;

    public static final FileStatus2 IGNORED;

    public static final Set ALL;

    /**
     * A counter shared by all constructions. Following the order in the static block, MISSING gets
     * 0, UNTRACKED 1, and so on up to IGNORED at 7.
     */
    private static int nextOrdinal;

    private final int ordinal;

    private final String label;

    private final String symbol;

    /**
     * Duplicates collapse because the result is a HashSet. With no arguments it returns an empty,
     * modifiable set.
     */
    public static Set setOf(FileStatus2... types) {
        final Set set = new HashSet();
        set.addAll(Arrays.asList(types));
        return set;
    }

    /**
     * Only as-index, deleted and unchanged count as clean. Null and every other status give false.
     */
    public static boolean isClean(FileStatus2 type) {
        if (type == AS_INDEX || type == DELETED || type == UNCHANGED) {
            return true;
        }
        return false;
    }

    public static boolean isStaged(FileStatus2 type) {
        return type == MODIFIED || type == AS_HEAD;
    }

    @Override
    public String toString() {
        return label;
    }

    public int getOrdinal() {
        return ordinal;
    }

    private FileStatus2(String label, String symbol) {
        this.label = label;
        this.symbol = symbol;
        ordinal = nextOrdinal++;
        registry.add(this);
    }

    static {
        // The registry must be created before the first constant, because each constructor adds to
        // it. It has no initializer of its own.
        registry = new HashSet();
        MISSING = new FileStatus2("missing", "X");
        UNTRACKED = new FileStatus2("untracked", "?");
        MODIFIED = new FileStatus2("modified", "M");
        AS_HEAD = new FileStatus2("as-head", "R");
        AS_INDEX = new FileStatus2("as-index", "=");
        DELETED = new FileStatus2("deleted", "D");
        UNCHANGED = new FileStatus2("unchanged", " ");
        IGNORED = new FileStatus2("ignored", "-");
        // The unmodifiable set is a view of the registry, not a copy. No more constants are added
        // after this point.
        ALL = Collections.unmodifiableSet(registry);
    }
}
