/*
 * Implements the entry and file writers by only calling features(); neither method writes to the
 * given sinks or uses its other arguments.
 */
package norterex;

import java.io.File;

public class NoOpRemoteCommands
  extends CommandExecutor
  implements EntryWriter
{
  public NoOpRemoteCommands(GitExecutable git)
  {
    super(git, null);
  }

  public void writeEntry(Named entry, MessageSink intoStream) {
    features();
  }

  public void writeFile(String remoteName, File localName, MessageSink err, ValueSink progress)
  {
    features();
  }
}
