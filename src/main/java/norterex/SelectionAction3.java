/*
 * Base for actions that jump from the single commit selected in a revision view to related
 * commits, which each subclass picks in collectTargets. The action is applicable only when
 * getSingleNode returns a commit and collectTargets finds at least one target. Performing it
 * selects a sole target directly; otherwise the user picks one in a CommitSelectionPanel dialog.
 * The two factories return the two concrete variants.
 */
package norterex;

import java.util.List;

import org.jetbrains.annotations.NotNull;

abstract class SelectionAction3 extends ContextAction {
  @NotNull
  protected abstract List collectTargets(@NotNull CommitGraphIcon commit);

  @NotNull
  public static SelectionAction3 createSelectionAction(@NotNull RevisionSelection context) {
    return new RevisionCommitAdapter(context);
  }

  @NotNull
  public static SelectionAction3 createAllAction(@NotNull RevisionSelection context) {
    return new ListAdapter2(context);
  }

  SelectionAction3(@NotNull RevisionSelection context) {
    super(context);

    // Registers the new action with its context during construction.
    context.register(this);
  }

  protected final boolean isEnabledFor(@NotNull RevisionSelection context) {
    final CommitGraphIcon commit = context.getSingleNode();

    if (commit == null) return false;

    return collectTargets(commit).size() > 0;
  }

  protected final void performOn(@NotNull RevisionSelection context) {
    // collectTargets receives getSingleNode's result unchecked, so this relies on isApplicable
    // having passed.
    @NotNull final List targetCommits = collectTargets(context.getSingleNode());

    // A single target needs no choice; otherwise the dialog decides, and cancelling it leaves the
    // log selection unchanged.
    if (targetCommits.size() == 1) {
      context.getLogSource().setSelectedItem((CommitGraphIcon)targetCommits.get(0));
    }
    else {
      @NotNull final CommitSelectionPanel panel = new CommitSelectionPanel(targetCommits, context.getListener().getDateFormats(), context.getRepository());

      if (!Dialogs.isConfirmed(panel, context.getRepository())) return;

      context.getLogSource().setSelectedItem(panel.getSelectedCommit());
    }
  }

  @Override
  protected void perform(@NotNull final Target target) {
    performOn((RevisionSelection)target);
  }

  @Override
  protected boolean isApplicable(@NotNull Target target) {
    return isEnabledFor((RevisionSelection)target);
  }
}
