/*
 * Runs git commands for remotes through the executor: writeEntry lists a named remote's refs with
 * ls-remote, and writeFile clones a remote to a local absolute path while turning progress lines
 * into a value.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GitRemoteCommands
extends CommandExecutor
implements EntryWriter
{
  public GitRemoteCommands(GitExecutable git)
  {
    super(git, null);
  }

  public void writeEntry(Named what, MessageSink consumer) throws ProgramException {
    List options = Arrays.asList(new String[] { what.getName() });
    OwnedRowRenderer callback = new OwnedRowRenderer(this, consumer);
    runCommandChecked("ls-remote", options, callback, true);
  }

  public void writeFile(String remoteName, File local, MessageSink err, ValueSink progress)
    throws ProgramException
  {
    List args = new ArrayList();
    // Adds -v only when checkFeature("1.6.3") returns false.
    if (!checkFeature("1.6.3")) {
      args.add("-v");
    }

    args.add(remoteName);
    args.add(local.getAbsolutePath());
    // Three matchers split the progress range by line prefix: compressing covers 0 to 0.1,
    // receiving or checking out 0.1 to 0.99, resolving deltas 0.99 to 1.
    RangeMatcher[] matchers = { new RangeMatcher(progress, 0.0D, 0.1D, "remote: Compressing objects: "), new RangeMatcher(progress, 0.1D, 0.99D, "Receiving objects: ", "Checking out files: "), new RangeMatcher(progress, 0.99D, 1.0D, "Resolving deltas: ") };

    runCommandChecked("clone", args, err, true, matchers);
  }
}
