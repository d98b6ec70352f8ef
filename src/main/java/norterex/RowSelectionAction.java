/*
 * Selects every row in the repository table whose index and working-tree status pass a NodeMatcher
 * built from two fixed sets, then gives the table focus. The action is enabled only while a
 * container exists and the source model has at least one row. perform and isApplicable cast the
 * generic Target to ActionContext3 and delegate.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Selects all rows whose status matches the status and mode filters.
 */
public final class RowSelectionAction extends Action2 {
    /**
     * Index statuses that qualify a row; the set is passed to NodeMatcher together with the
     * working-tree mode set below.
     */
    private final static Set statusFilter =
        ChangeStatus.setOf(ChangeStatus.ADDED, ChangeStatus.CONFLICTED, ChangeStatus.MODIFIED, ChangeStatus.REMOVED, ChangeStatus.UNTRACKED);
    private final static Set modeFilter =
        FileStatus2.setOf(FileStatus2.MODIFIED, FileStatus2.AS_HEAD, FileStatus2.MISSING, FileStatus2.UNTRACKED);

    public static RowSelectionAction create(ActionContext3 context) {
        return new RowSelectionAction(context);
    }

    private RowSelectionAction(ActionContext3 context) {
        super(context);
        // The constructor is private, so create is the only way to get an instance, and every
        // instance is registered with its context through addAndFire.
        context.addAndFire(this);
    }

    protected boolean isEnabledFor(ActionContext3 context) {
        return context.getContainer() != null && context.getRepositoryView().getSourceModel().getRowCount() > 0;
    }

    protected void selectRows(ActionContext3 context) {
        final List toSelect = new ArrayList();
        List<Context5> rows = context.getRepositoryView().getSourceModel().getRows();

        // One matcher serves the whole loop, and each row is tested with its own index status and
        // working-tree status.
        final NodeMatcher matcher = new NodeMatcher(statusFilter, modeFilter, false);
        for(Context5 row : rows) {
            IndexWorkTreeStatus status = row.getRepository();
            if(matcher.matches(status.getIndex(), status.getWorkTree())) {
                toSelect.add(row);
            }
        }

        final AutoscrollTable table = context.getRepositoryView().getTable();
        // Matching rows are gathered first and selected in a single call.
        TableSelections.selectItems(table, toSelect);
        table.requestFocusInWindow();
    }

    @Override
    protected void perform(Target lp) {
        selectRows((ActionContext3)lp);
    }

    @Override
    protected boolean isApplicable(Target lp) {
        return isEnabledFor((ActionContext3)lp);
    }
}
