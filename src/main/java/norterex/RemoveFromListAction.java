/*
 * Removes the selected commit's Git directory from the container's list of root paths after the
 * user confirms, then tells the notifier to sync with an empty set. The action is applicable and
 * enabled only while the context has both a container and a selected commit.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RemoveFromListAction extends Action2 {
  private final ListNotifier notifier;

  public RemoveFromListAction(ActionContext3 context, ListNotifier notifier) {
    super(context);
    this.notifier = notifier;
    context.addListener(this);
  }

  protected boolean isApplicable(ActionContext3 context) {
    return context.getContainer() != null && context.getSelectedCommit() != null;
  }

  protected void removeSelected(ActionContext3 context) {
    File file = context.getSelectedCommit().getGitDirectory();
    boolean confirmed = Dialogs.confirm(RemoveWorkingTreeTexts.getHeading(), RemoveWorkingTreeTexts.getConfirmMessage(), RemoveWorkingTreeTexts.getDetailMessage(file), RemoveWorkingTreeTexts.getButtonText(), false, context.getCallbacks());

    if (confirmed) {
      RepoConverter converter = context.getContainer().getSettings();
      // The list is copied before editing; remove drops only the first equal entry and does
      // nothing if the directory is absent, and the edited copy is stored back either way.
      List repositories = new ArrayList(converter.getRootPaths());
      repositories.remove(file);
      converter.setRootPaths(repositories);
      this.notifier.sync(Collections.emptySet());
    }
  }

  protected boolean isEnabled(ActionContext3 context) {
    return this.isApplicable(context);
  }

  @Override
protected boolean isSelectedFor(Target target) {
    return this.isEnabled((ActionContext3)target);
  }

  @Override
protected void perform(Target target) {
    this.removeSelected((ActionContext3)target);
  }

  @Override
protected boolean isApplicable(Target target) {
    return this.isApplicable((ActionContext3)target);
  }
}
