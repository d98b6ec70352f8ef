/*
 * Accepts a ref change only when its type is one of the FileStatus3 values given at construction.
 */
package norterex;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Filters refs by type.
 */
public final class TypeFilter2 implements ItemFilter {
    /**
     * Built with no values, this shared instance accepts nothing.
     */
    public static final TypeFilter2 INSTANCE=new TypeFilter2();
    private final Set allowedTypes;

    public TypeFilter2(FileStatus3... statuses) {
        allowedTypes=new HashSet(Arrays.asList(statuses));
    }

    public boolean accepts(RefChange change) {
        return allowedTypes.contains(change.getType());
    }
}
