/*
 * Snapshot over a collection of Context5 items. The constructor merges every item's index and
 * worktree change into one ChangeIndex. It also sets allAllowed to true only when the collection
 * is non-empty and every item is bare. Single-item accessors return null unless there is exactly
 * one item. The set queries consult the merged index, and the filters return items or
 * RepositoryLocations.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class State {

    private final Collection items;
    private final ChangeIndex merged;
    private boolean allAllowed;

    public State(Collection items) {
        this.items = items;
        merged = new ChangeIndex();
        // Starts true only for a non-empty collection; the & in the loop turns it false at the
        // first non-bare item. For example, [bare, not bare] gives true & true & false, which is
        // false, and an empty collection gives false.
        allAllowed = items.size() > 0;
        for (Iterator itemsIterator = items.iterator(); itemsIterator.hasNext(); ) {
            Context5 item = (Context5) itemsIterator.next();
            IndexWorkTreeStatus status = item.getRepository();
            merged.addIndexEntry(status.getIndexChange());
            merged.addWorktreeEntry(status.getWorkTreeChange());
            allAllowed = allAllowed & item.isBare();
        }
    }

    /**
     * Uses an AcceptAllFilter bound to this state and returns RepositoryLocations rather than
     * items.
     */
    public Collection getFilteredItems() {
        return filterEntries(new AcceptAllFilter(this));
    }

    /**
     * Null for zero or several items; the same rule holds for the next three accessors.
     */
    public ChangeStatus getSingleNode() {
        if (items.size() != 1)
            return null;
        else
            return ((Context5) items.iterator().next()).getRepository().getIndexChange();
    }

    public FileStatus2 getSingleSource() {
        if (items.size() != 1)
            return null;
        else
            return ((Context5) items.iterator().next()).getRepository().getWorkTreeChange();
    }

    public Context5 getSingleItem() {
        if (items.size() != 1)
            return null;
        else
            return (Context5) items.iterator().next();
    }

    public RepositoryLocation getSingleEntry() {
        if (items.size() != 1)
            return null;
        Context5 item = (Context5) items.iterator().next();
        return new RepositoryLocation(item.getHistory(), item.getRemoteInfo());
    }

    public boolean isSingle() {
        return items.size() == 1;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean isNotEmpty() {
        return items.size() > 0;
    }

    /**
     * An empty state returns false for any set; otherwise the merged index entries are tested
     * against the set.
     */
    public boolean hasAnyOf(Set set) {
        if (items.isEmpty())
            return false;
        else
            return merged.containsAnyIndex(set);
    }

    /**
     * Tests the merged worktree entries for any member of the set; an empty state returns false.
     */
    public boolean hasAllOf(Set set) {
        if (items.isEmpty())
            return false;
        else
            return merged.containsAnyWorktree(set);
    }

    /**
     * An empty state returns false here as well, so both this and hasAllOf are false when there
     * are no items.
     */
    public boolean hasNoneOf(Set set) {
        if (items.isEmpty())
            return false;
        else
            return merged.containsNoneWorktree(set);
    }

    /**
     * A null matcher accepts every item. The matcher receives each item's index and worktree
     * values, and results keep the collection's iteration order.
     */
    public List filterItems(Matcher2 matcher) {
        List result = new ArrayList();
        Iterator iterator = items.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Context5 item = (Context5) iterator.next();
            if (matcher == null || matcher.matches(item.getRepository().getIndex(), item.getRepository().getWorkTree()))
                result.add(item);
        } while (true);
        return result;
    }

    public Collection filterEntries(Matcher2 matcher) {
        // This local items is the filtered list and shadows the field.
        List items = filterItems(matcher);
        Collection result = new ArrayList(items.size());
        Iterator iterator = items.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Context5 item = (Context5) iterator.next();
            // Each location is built from the item's history and remote info, the same way
            // getSingleEntry builds one.
            result.add(new RepositoryLocation(item.getHistory(), item.getRemoteInfo()));
        } while (true);
        return result;
    }

    public boolean isAllAllowed() {
        return allAllowed;
    }
}
