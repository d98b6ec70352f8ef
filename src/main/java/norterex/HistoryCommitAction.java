/*
 * AbstractCommitAction subclass whose getAction hook picks the given status's undo action.
 */
package norterex;

public final class HistoryCommitAction extends AbstractCommitAction {
    public HistoryCommitAction(RepoHolder context) {
        super(context);
    }

    @Override
    protected CommandAction getAction(Status status) {
        return status.getUndoAction();
    }
}
