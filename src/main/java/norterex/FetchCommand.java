/*
 * Runs a fetch, with optional merge, on the selected repositories. It picks the remote or remotes
 * to offer, asks for options in FetchCommitsDialog, then queues a FetchAndMergeStep wrapped by
 * PackMaintenanceWrapper. For one repository every configured remote is offered; for several, one
 * synthetic "origin" remote stands for them all. The constructor registers the action with its
 * context.
 */
package norterex;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class FetchCommand extends Action2 {

  private static final TraceLogger LOG = ServiceLocator.find("sg.command.fetch");

  private final TransportProvider repoManager;

  /**
   * A failure to read the configuration is logged and treated as no remotes, so callers show the
   * no-remote message instead of an error.
   */
  public static List listRemotes(Entry repoItem) {
    try {
      return RepositoryConfigReader.readFromDirectory(repoItem.getGitDirectory()).getRemotes();
    } catch (ProgramException ex) {
      LOG.warn(ex.getMessage(), ex);
      return Collections.emptyList();
    }
  }

  /**
   * Returns null after showing a dialog: for one repository when it has no remotes, and for
   * several when any of them lacks exactly one origin.
   */
  public static List resolveOrigin(Set<Entry> repoItems, String command, ParentWindow repository) {
    if (repoItems.size() == 1) {
      List list = listRemotes(repoItems.iterator().next());
      if (list.isEmpty())
        Dialogs.showDebugDialog(command, FetchTexts.getNoRemoteMessage(), FetchTexts.getRemoteConfigHint(), repository);
      else
        return list;
    } else {
      // Check whether all have the same origin URL.
      String originUrl = null;
      Option transport = null;
      for (Entry repoItem : repoItems) {
        // A second origin in the same repository resets this to false and stops the scan, so
        // duplicates count as "no unique origin".
        boolean hasUniqueOrigin = false;
        for (Remote remote : (List<Remote>) listRemotes(repoItem)) {
          if (remote.isOrigin()) {
            if (hasUniqueOrigin) {
              hasUniqueOrigin = false;
              break;
            }
            hasUniqueOrigin = true;

            String newOriginUrl = remote.getUrl();
            Option newTransport = remote.getType();
            // The first origin found sets the reference URL and transport; continue moves on to
            // this repository's remaining remotes.
            if (originUrl == null || transport == null) {
              originUrl = newOriginUrl;
              transport = newTransport;
              continue;
            }

            // Once URLs differ the URL becomes "" and stays so, because the length check skips
            // later comparisons. For example, origins u1, u1, u2 give "".
            if (originUrl.length() > 0 && !originUrl.equals(newOriginUrl))
              originUrl = "";

            // Differing transports collapse to a "*" option, for example one repository on one
            // transport and another on a different one.
            if (!transport.equals(newTransport))
              transport = Option.create("*", "*", false);
          }
        }

        if (!hasUniqueOrigin) {
          Dialogs.showDebugDialog(command, "No (unique) origin location was found for working tree " + repoItem.getGitDirectory().getAbsolutePath() + '.', null, repository);
          return null;
        }
      }

      Checks.notNull((Object) originUrl);
      Checks.notNull(transport);

      // The combined remote carries the merged URL and transport under the name "origin".
      return Collections.singletonList(new Remote("origin", originUrl, transport));
    }
    return null;
  }

  public FetchCommand(TransportProvider repoManager, ActionContext3 messagePanel) {
    super(messagePanel);
    this.repoManager = Checks.notNull(repoManager);
    
    messagePanel.addAction(this);
  }

  protected boolean canRun(ActionContext3 repository) {
    return repository.getSelectedCommits().size() > 0;
  }

  protected boolean canRunForBranches(ActionContext3 repository) {
    return repository.getSelectedBranches().size() > 0;
  }

  protected void runFetch(ActionContext3 repository) {
    final Set repositoryItems = repository.getSelectedCommits();

    final ParentWindow owner = repository.getCallbacks();
    List list = resolveOrigin(repositoryItems, FetchTexts.getFetchTitle(), owner);
    if (list == null)
      return;

    // Only reachable with one repository, if resolveOrigin ever returns an empty list.
    if (list.isEmpty()) {
      Dialogs.showDebugDialog(FetchTexts.getFetchTitle(), FetchTexts.getNoRemoteMessage(), FetchTexts.getRemoteConfigHint(), owner);
      return;
    }

    FetchSettings previous = repoManager.getTransport(Entry.singleOrNull(repositoryItems));

    boolean hasRemote = allHaveRemote(repositoryItems);

    FetchCommitsDialog dialog = new FetchCommitsDialog(list, previous, hasRemote);
    if (!Dialogs.isConfirmed(dialog, owner))
      return;

    Remote remote = dialog.getSelectedRemote();
    Checks.notNull(remote);
    boolean prune = dialog.isCommit();
    boolean ff = dialog.isMerge();
    boolean rewriting = dialog.isUpdateSubmodules();
    // A merge with the commit option uses the merge-and-commit title, a merge alone uses the merge
    // title, and no merge uses the plain fetch title.
    String title = ff ? (prune ? FetchTexts.getFetchMergeCommitLabel() : FetchTexts.getFetchMergeLabel()) : FetchTexts.getFetchActionLabel();

    FetchAndMergeStep call = new FetchAndMergeStep(repositoryItems, remote, ff, prune, rewriting);
    // After the fetch, the chosen items are repacked or cleaned up as the repack settings say.
    repository.getWorkQueue().handle(PackMaintenanceWrapper.wrap(call, repositoryItems, repoManager), new TextAppender(title));
  }

  /**
   * Returns false as soon as any item has no destination; an empty set yields true.
   */
  private static boolean allHaveRemote(Set repoItems) {
    for (Object repoItem1 : repoItems) {
      Entry item = (Entry) repoItem1;
      if (item.getState().getModel().getDestination() == null)
        return false;
    }
    return true;
  }
  
  public static LabelListCellRenderer createDialogFactory() {
    return new RefLabelRenderer();
  }

  /**
   * Being selected (runnable) depends on selected branches, while enabling depends on selected
   * repositories.
   */
  @Override
  protected boolean isSelectedFor(Target context) {
    return canRunForBranches((ActionContext3) context);
  }

  @Override
  protected void perform(Target context) {
    runFetch((ActionContext3) context);
  }

  @Override
  protected boolean isApplicable(Target context) {
    return canRun((ActionContext3) context);
  }
}
