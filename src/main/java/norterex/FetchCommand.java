/*
 * Fetches from a remote for the repositories selected in an ActionContext3. resolveOrigin chooses
 * the remote list: a single repository offers all its configured remotes, while several
 * repositories must each have exactly one origin and are merged into one synthetic "origin"
 * remote. runFetch then asks for options in FetchCommitsDialog and runs a FetchOperation under a
 * RepositoryLock through the context's command executor.
 */
package norterex;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class FetchCommand extends Action2 {

  private static final TraceLogger LOG = ServiceLocator.find("sg.command.fetch");

  private final RepositoryRegistry repoManager;

  /**
   * A failure to read the config is logged and treated like a repository with no remotes.
   */
  public static List listRemotes(Entry repoItem) {
    try {
      return RepositoryConfigReader.readFromDirectory(repoItem.getGitDirectory()).getRemotes();
    } catch (ProgramException ex) {
      LOG.warn(ex.getMessage(), ex);
      return Collections.emptyList();
    }
  }

  public static List resolveOrigin(Set<Entry> repoItems, String command, ParentWindow repository) {
    // With one repository, an empty remote list shows a dialog and falls through to return null,
    // so the caller stops without a second message.
    if (repoItems.size() == 1) {
      List list = listRemotes(repoItems.iterator().next());
      if (list.isEmpty())
        Dialogs.showDebugDialog(command, FetchMessages.noRemoteMessage(), FetchMessages.noRemoteDetails(), repository);
      else
        return list;
    } else {
      // Check whether all have the same origin URL.
      String originUrl = null;
      Option transport = null;
      for (Entry repoItem : repoItems) {
        // Reset for each repository. A second origin remote sets it back to false and ends the
        // scan, and so does having no origin at all; either case aborts with a dialog.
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
            // The first origin seen sets both the URL and the transport; later origins can only
            // weaken them. Example: origins ssh to X and ssh to Y give URL "" and transport ssh, a
            // later https origin turns the transport into "*", and neither value ever changes
            // back.
            if (originUrl == null || transport == null) {
              originUrl = newOriginUrl;
              transport = newTransport;
              continue;
            }

            if (originUrl.length() > 0 && !originUrl.equals(newOriginUrl))
              originUrl = "";

            if (!transport.equals(newTransport))
              transport = Option.of("*");
          }
        }

        if (!hasUniqueOrigin) {
          Dialogs.showDebugDialog(command, "No (unique) origin location was found for working tree " + repoItem.getGitDirectory().getAbsolutePath() + '.', null, repository);
          return null;
        }
      }

      Checks.notNull((Object) originUrl);
      Checks.notNull(transport);

      return Collections.singletonList(new Remote("origin", originUrl, transport));
    }
    return null;
  }

  public FetchCommand(RepositoryRegistry repoManager, ActionContext3 messagePanel) {
    super(messagePanel);
    this.repoManager = (RepositoryRegistry) Checks.notNull(repoManager);
    
    // The command adds itself to the context it was built with.
    messagePanel.addAction(this);
  }

  /**
   * Enablement needs at least one repository item, whereas isApplicable checks branch items
   * instead.
   */
  protected boolean canRun(ActionContext3 repository) {
    return repository.getRepositoryItems().size() > 0;
  }

  protected boolean canRunForBranches(ActionContext3 repository) {
    return repository.getBranchItems().size() > 0;
  }

  protected void runFetch(ActionContext3 repository) {
    final Set repositoryItems = repository.getRepositoryItems();

    final ParentWindow owner = repository.getOwner();
    List list = resolveOrigin(repositoryItems, FetchMessages.fetchTitle(), owner);
    if (list == null)
      return;

    if (list.isEmpty()) {
      Dialogs.showDebugDialog(getTitle(), FetchMessages.noRemoteMessage(), FetchMessages.noRemoteDetails(), owner);
      return;
    }

    FetchSettings previous = repoManager.getFetchSettings(Entry.singleOrNull(repositoryItems));

    // True only if every selected repository has a default remote in its config; an empty set also
    // gives true.
    boolean hasRemote = allHaveRemote(repositoryItems);

    FetchCommitsDialog dialog = new FetchCommitsDialog(list, previous, hasRemote);
    if (!Dialogs.isConfirmed(dialog, owner))
      return;

    Remote remote = dialog.getRemote();
    Checks.notNull(remote);
    boolean prune = dialog.isPrune();
    boolean ff = dialog.isFastForward();
    boolean rewriting = dialog.isRewriting();
    // The title depends on the options: fast-forward with prune, fast-forward alone, or otherwise
    // the plain title whether or not prune is set.
    String title = ff ? (prune ? FetchMessages.ffPruneProgressTitle() : FetchMessages.ffProgressTitle()) : FetchMessages.progressTitle();

    FetchOperation call = new FetchOperation(repositoryItems, remote, ff, prune, rewriting);
    // The operation is wrapped with the repository set and the registry before it runs, and its
    // output goes to a TextAppender labelled with the title.
    repository.getCommandExecutor().execute(RepositoryLock.wrap(call, repositoryItems, repoManager), new TextAppender(title));
  }

  private static boolean allHaveRemote(Set repoItems) {
    for (Object repoItem1 : repoItems) {
      Entry item = (Entry) repoItem1;
      if (item.getRepository().getConfig().getDefaultRemote() == null)
        return false;
    }
    return true;
  }
  
  public static LabelListCellRenderer createDialogFactory() {
    return new FetchDialogFactory();
  }

  @Override
  protected boolean isApplicable(ActionContext context) {
    return canRunForBranches((ActionContext3) context);
  }

  @Override
  protected void perform(ActionContext context) {
    runFetch((ActionContext3) context);
  }

  @Override
  protected boolean isEnabled(ActionContext context) {
    return canRun((ActionContext3) context);
  }
}
