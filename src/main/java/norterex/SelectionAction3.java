/*
 * Base for actions that jump from the single selected commit to one of the commits a subclass
 * collects. The action applies only when the context has a single node and the target list is
 * non-empty. A single target is selected directly, while several are offered in a
 * CommitSelectionPanel dialog. Each instance registers itself with its context on construction.
 */
package norterex;

import java.util.List;

import org.jetbrains.annotations.NotNull;

abstract class SelectionAction3 extends ContextAction {
  @NotNull
  protected abstract List collectTargets(@NotNull CommitGraphIcon commit);

  @NotNull
  public static SelectionAction3 createSelectionAction(@NotNull SelectionContext context) {
    return new RevisionCommitAdapter(context);
  }

  @NotNull
  public static SelectionAction3 createAllAction(@NotNull SelectionContext context) {
    return new ListAdapter2(context);
  }

  SelectionAction3(@NotNull SelectionContext context) {
    super(context);

    context.register(this);
  }

  protected final boolean isEnabledFor(@NotNull SelectionContext context) {
    final CommitGraphIcon commit = context.getSingleNode();

    if (commit == null) return false;

    return collectTargets(commit).size() > 0;
  }

  /**
   * Assumes getSingleNode is non-null, as isEnabledFor checks. If the dialog isn't confirmed,
   * nothing is selected.
   */
  protected final void performOn(@NotNull SelectionContext context) {
    @NotNull final List targetCommits = collectTargets(context.getSingleNode());

    if (targetCommits.size() == 1) {
      context.getLogSource().select((CommitGraphIcon)targetCommits.get(0));
    }
    else {
      @NotNull final CommitSelectionPanel panel = new CommitSelectionPanel(targetCommits, context.getOwner().getRepositoryContext(), context.getRepository());

      if (!Dialogs.isConfirmed(panel, context.getRepository())) return;

      context.getLogSource().select(panel.getSelectedCommit());
    }
  }

  @Override
  protected void perform(@NotNull final Target target) {
    performOn((SelectionContext)target);
  }

  @Override
  protected boolean isApplicable(@NotNull Target target) {
    return isEnabledFor((SelectionContext)target);
  }
}
