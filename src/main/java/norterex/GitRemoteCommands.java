package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs git ls-remote and clone through the Git executable.
 */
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
    LsRemoteHandler callback = new LsRemoteHandler(this, consumer);
    runCommand("ls-remote", options, callback, true);
  }

  /**
   * Clones into the local path, splitting the progress bar across phases by output line prefixes.
   */
  public void writeFile(String remoteName, File local, MessageSink err, ValueSink progress)
    throws ProgramException
  {
    List args = new ArrayList();
    // -v is added only when the 1.6.3 feature check fails.
    if (!checkFeature("1.6.3")) {
      args.add("-v");
    }

    args.add(remoteName);
    args.add(local.getAbsolutePath());
    String[] prefixes = { "remote: Compressing objects: " };
    String[] prefixes2 = { "Receiving objects: ", "Checking out files: " };
    String[] prefixes3 = { "Resolving deltas: " };
    // Compression fills 0 to 0.1, receiving and checkout 0.1 to 0.99, delta resolution the rest.
    RangeMatcher[] matchers = { new RangeMatcher(progress, 0.0D, 0.1D, prefixes), new RangeMatcher(progress, 0.1D, 0.99D, prefixes2), new RangeMatcher(progress, 0.99D, 1.0D, prefixes3) };

    runCommand("clone", args, err, true, matchers);
  }
}
