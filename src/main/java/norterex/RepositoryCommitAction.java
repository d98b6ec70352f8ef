/*
 * AbstractCommitAction subclass whose getAction hook picks the given status's redo action.
 */
package norterex;

public final class RepositoryCommitAction extends AbstractCommitAction {
    public RepositoryCommitAction(RepoHolder context) {
        super(context);
    }

    @Override
    protected CommandAction getAction(Status status) {
        return status.getRedoAction();
    }
}
