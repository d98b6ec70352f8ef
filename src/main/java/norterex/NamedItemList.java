/*
 * A named list of items, possibly absent, with expanded, visible and owner values. The constructor
 * copies items into an unmodifiable list, so later changes to the caller's list don't show
 * through; null stays null, so callers of getItems must handle it.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class NamedItemList implements Named {
    private final String name;
    private final boolean expanded;
    private final List items; // [ Object ], optional
    private final GitRef owner;
    private final boolean visible;

    public NamedItemList(String name, List items, boolean expanded,
                         boolean visible, GitRef owner) {
        this.name = name;
        this.expanded = expanded;
        this.visible = visible;
        this.owner = owner;

        this.items = items != null ?
                Collections.unmodifiableList(new ArrayList(items)) : null;
    }

    public String getName() {
        return this.name;
    }

    public List getItems() {
        return this.items;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public GitRef getOwner() {
        return this.owner;
    }

}
