package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List of entries that can be removed.
 */
public final class ClearableEntryList extends TreeNodeBase {
    private final RootedTreeModel model;
    private final CommandAction clearAction;

    public ClearableEntryList(RootedTreeModel model) {
        this.model=Checks.notNull(model);
        // The action must exist before updateEnabled, which uses it.
        this.clearAction=new SetFlagTask(this);
        updateEnabled();
    }

    public RootedTreeModel getModel() {
        return model;
    }

    /**
     * Returns the action that can be used to clear the entries.
     */
    public CommandAction getClearAction() {
        return clearAction;
    }

    /**
     * Removes all entries that are not pending, optionally keeping the
     * most recently added entry.
     *
     * @param keepLast
     *             whether to keep the first entry when more entries follow it.
     */
    public void removeEntries(boolean keepLast) {
        // Must run on the event dispatch thread, because it changes tree nodes.
        EdtUtil.assertEdt();

        // Removal works on a separate filtered list, so children are not changed while being
        // iterated.
        for (StatusTreeNode item : (List<StatusTreeNode>)getVisibleEntries(keepLast)) {
            remove((TreeNodeBase)item);
        }
        updateEnabled();
    }

    /**
     * Adds an entry at the top of the list.
     */
    public void addEntry(StatusTreeNode item) {
        // Newest entries go to index 0, so the "kept" entry is the first child.
        insert(0,item);
        updateEnabled();
    }

    /**
     * Updates the enabled state of the clear action.
     */
    public void refreshState() {
        updateEnabled();
    }

    private void updateEnabled() {
        // Enabled when anything is clearable even with keepLast. A single non-pending entry is
        // still clearable.
        clearAction.setEnabled(getVisibleEntries(true).size() > 0);
    }

    private List getVisibleEntries(boolean keepLast) {
        List children=getChildren();
        List filtered=new ArrayList(children.size());
        int index=0;

        for(Iterator it=children.iterator();it.hasNext();) {
            StatusTreeNode item=(StatusTreeNode)it.next();
            // Pending entries are never included. With keepLast, the first child is skipped only
            // if more follow. Example: [A,B,C] gives [B,C]; [A] gives [A].
            if (!item.isPending() && (!keepLast||index!=0||!it.hasNext())) {
                filtered.add(item);
            }
            ++index;
        }

        return filtered;
    }
}
