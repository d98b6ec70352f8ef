/*
 * Stages and commits one group of paths. For each path it scans the parent directory one level
 * deep, and a collector gathers files that need staging into filesToStage. Those are added first,
 * and the commit runs only if that step succeeds or nothing needed staging. The group's files are
 * selected afterwards either way.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class StageAndCommitTask extends GroupedOperation
{
  private static final TraceLogger LOG = ServiceLocator.find("norterex.core.client");
  private final String message;
  private final CommitSettings callback;
  private final boolean amend;

  public StageAndCommitTask(Collection paths, String message, CommitSettings callback, boolean amend)
  {
    super(paths);
    this.message = message;
    this.callback = callback;
    this.amend = amend;
  }

  protected void processGroup(List files, RepositoryContext3 repository, MessageSink messages, SelectionListener4 selectionListener, Request progress, Monitor monitor)
    throws ProgramException
  {
    LOG.info("Commit " + files + " (amend=" + this.amend + ")");
    CommandProcessor staging = repository.getQueries();
    ArrayList filesToStage = new ArrayList();
    StatusScanner2 scanner = StatusScanner2.create(new ViewContext(repository.getIndexStore(), repository.getExecutor(), Condition4.DEFAULT, repository.getSettings(), repository.getContext()));
    // Shared with the collector, and any path no longer in this set is skipped below.
    HashSet remaining = new HashSet(files);
    Iterator iterator = files.iterator();
    while (iterator.hasNext())
    {
      UnixPath path = (UnixPath)iterator.next();
      if (!remaining.contains(path))
        continue;
      // Scans only the parent's direct files, not deeper levels.
      scanner.scan(path.getParentPath(), Depth.FILES, new UnselectedItemCollector(this, remaining, filesToStage));
    }
    LOG.info("Files to stage " + filesToStage);
    // An empty list counts as staged without calling addFiles.
    boolean staged = (filesToStage.isEmpty()) || (staging.addFiles(filesToStage, true, true, messages, new OutputAdapter(SubProgress.slice(progress, 0L, 2L))));
    LOG.info("Stage success=" + staged);
    if (staged)
    {
      LOG.info("Files to commit " + files);
      // Progress example: after staging with slice(0, 2), the commit gets slice(1, 2); with
      // nothing staged it gets slice(0, 1).
      staging.commit(files, this.message, this.amend, messages, new OutputAdapter(SubProgress.slice(progress, filesToStage.isEmpty() ? 0L : 1L, filesToStage.isEmpty() ? 1L : 2L)));
      // The pending message is cleared only after commit returns without throwing.
      this.callback.setPendingCommitMessage((String)null);
    }
    // Runs even when staging failed, selecting all files of the group recursively.
    selectionListener.onSelectItems(files, Depth.INFINITY);
  }
}
