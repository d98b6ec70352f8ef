/*
 * Builds argument lists for remote pull, fetch and push commands and runs them through
 * runCommandChecked, passing the given message sink. Both public operations are synchronized, so
 * on one instance they never run at the same time. File arguments are turned into spec strings
 * with namesOf. Push output is matched against progress prefixes that feed the progress sink.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Operations for remote repository management.
 */
public final class RemoteCommands extends FileBatchCommand implements OperationRunner {

  public RemoteCommands(final RepositoryContext3 context) {
    super(context);
  }

  public synchronized void runOperation(Named remote,
      boolean useRebase, boolean commitMerge, List files,
      MessageSink sink) throws ProgramException {
    // commitMerge is only allowed with useRebase. For example useRebase=false and commitMerge=true
    // fails this check.
    Checks.check(useRebase || !commitMerge);

    // Pull arguments are "--no-rebase" (the pull merges), optional "--no-commit", remote name, then
    // file arguments; without rebase only a fetch is run.
    if (useRebase) {
      final List paths = new ArrayList();
      paths.add("--no-rebase");
      if (!commitMerge)
        paths.add("--no-commit");
      paths.add(remote.getName());
      paths.addAll(namesOf(files));

      // The pull's messages go through a MergeMessageProvider wrapping the sink, not straight to
      // the sink.
      runCommandChecked("pull", paths, new MergeMessageProvider(this, sink), true);
    } else {
      runRemote("fetch", Collections.EMPTY_LIST, remote.getName(), files, sink);
    }
  }

  public synchronized void runOperationOn(Named remote,
      List files, boolean pushForce,
      MessageSink sink,
      ValueSink progress) throws ProgramException {
    final ArrayList options = new ArrayList();
    // With force set, push arguments become "--force", the remote name, then the file specs.
    if (pushForce)
      options.add("--force");

    runRemote("push", options, remote.getName(), files, sink, progressHandlers(progress));
  }

  private void runRemote(String command,
      List options,
      String remoteName, List files,
      MessageSink sink,
      RangeMatcher... progressRanges) throws ProgramException {
    // Options are copied into a new list, so the caller's list is not changed. The order is
    // options, remote name, then file specs.
    final List paths = new ArrayList(options);
    paths.add(remoteName);
    paths.addAll(namesOf(files));

    runCommandChecked(command, paths, sink, true, progressRanges);
  }

  private static List namesOf(List options) {
    // A null or empty list yields the shared immutable empty list. Otherwise each element must be
    // an Option, or the cast fails.
    if (options == null || options.isEmpty())
      return Collections.EMPTY_LIST;

    final List names = new ArrayList();
    for (Iterator oi = options.iterator(); oi.hasNext();) {
      final Option option = (Option)oi.next();
      names.add(option.toSpecString());
    }

    return names;
  }

  private static RangeMatcher[] progressHandlers(ValueSink progress) {
    // Each matcher pairs an output prefix with a fraction range of overall progress: 0.1 to 1.0
    // for compressing, 0.0 to 0.1 for writing.
    return new RangeMatcher[] {
        new RangeMatcher(progress, 0.1, 1.00, "Compressing objects: "),
        new RangeMatcher(progress, 0.0, 0.1, "Writing objects: ") };
  }
}
