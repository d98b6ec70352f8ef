package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the statuses a repository scan reports into a FileSnapshot: files the file matcher
 * accepts and directories the directory filter accepts. When the scan is done, the snapshot is
 * handed to perform on the event thread.
 */
abstract class BaseAction implements ResultListener3 {
  private final Matcher2 fileFilter;
  private final ItemFilter directoryFilter;
  /**
   * The context the action was started from.
   */
  final ActionContext3 baseContext;

  // Filled by the scanning thread, read once on the event thread after onDone.
  private final List files = new ArrayList();
  private final List directories = new ArrayList();

  protected BaseAction(Matcher2 fileFilter, ItemFilter directoryFilter, ActionContext3 context) {
    this.fileFilter = Checks.notNull(fileFilter);
    this.directoryFilter = Checks.notNull(directoryFilter);
    this.baseContext = Checks.notNull(context);
  }

  /**
   * Runs on the event thread with everything the scan collected.
   */
  protected abstract void perform(FileSnapshot snapshot);

  /**
   * The resolver is the repository the scan runs on (a Context, as TaskRunner passes it).
   */
  public synchronized void onResult(FileStatusPair entry, FileResolver2 stream) {
    if (!fileFilter.matches(entry.getIndexStatus(), entry.getWorkingTreeStatus())) {
      return;
    }
    // An unversioned file has no index entry, so its index state stays null.
    ChangeStatus index = entry.getIndexStatus() != null ? entry.getIndexStatus().getType() : null;
    files.add(new ProjectNodeSettings(new RepositoryLocation((Context) stream, entry.getTarget()),
        index, entry.getWorkingTreeStatus().getType()));
  }

  public synchronized void onEvent(RefChange response, FileResolver2 stream) {
    if (!directoryFilter.accepts(response)) {
      return;
    }
    directories.add(new TreeWrapper(new RepositoryLocation((Context) stream, response.getToRef()),
        response.getType()));
  }

  public void onDone() {
    final FileSnapshot snapshot;
    synchronized (this) {
      snapshot = FileSnapshot.of(files, directories);
    }
    // Posted rather than waited for, so the scanning thread does not stay blocked while perform
    // shows its dialogs.
    EdtUtil.invokeLaterOnEdt(new Runnable() {
      public void run() {
        perform(snapshot);
      }
    });
  }
}
