/*
 * Matches when an entry's type is among allowed keys and/or a holder's type is among allowed
 * values, depending on requireAll.
 */
package norterex;

import java.util.Collections;
import java.util.Set;

public final class NodeMatcher implements Matcher2 {

    private final Set allowedKeys;
    private final Set allowedValues;
    private final boolean requireAll;

    public NodeMatcher(Set allowedKeys, Set allowedValues, boolean requireAll) {
        // Null sets become empty, so that side can never match.
        this.allowedKeys = allowedKeys != null ? allowedKeys : Collections.emptySet();
        this.allowedValues = allowedValues != null ? allowedValues : Collections.emptySet();
        this.requireAll = requireAll;
    }

    // Matcher2 interface
    @Override
    public boolean matches(TreeEntry2 entry, TypeHolder t) {
        boolean match1 = entry != null && this.allowedKeys.contains(entry.getType());
        boolean match2 = t != null && this.allowedValues.contains(t.getType());

        // Example: entry matches, t is null, so match1 is true and match2 false; requireAll false
        // returns true, requireAll true returns false.
        if (this.requireAll) {
            return match1 && match2;
        }

        return match1 || match2;
    }

}
