/*
 * Reads the repository's stash reflog to list stashes newest first, each paired with its commit
 * info and a stash@{n} name. Each line's second split item is taken as a commit id and resolved
 * through the repository. listEntries turns those entries into their groups. The remaining service
 * methods only call features().
 */
package norterex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StashManager
  extends FileBatchCommand
  implements RemoteRepositoryService
{
  public static List loadStashes( GitRepository repository)
  throws ProgramException
  {
    File logFile =
      new File(repository.getDirectory(), "logs/refs/stash");

    if (logFile.isFile() == false)
    {
      // A missing reflog file means there are no stashes, so an empty list is returned instead of
      // an error.
      return Collections.emptyList();
    }

    List menuEntries =
      new ArrayList();

    try
    {
      BufferedReader reader =
        new BufferedReader(
          new FileReader(logFile));

      try
      {
        for (String line = reader.readLine(); line != null; line = reader.readLine())
        {
          List items =
            StringUtils.splitKeepDelimiters(
              line,
              " ",
              false);

          // Every reflog line must split into at least two items, since the commit id is taken
          // from the item at index 1.
          Checks.check(items.size() >= 2);

          ObjectIdKey commit =
            new ObjectIdKey((String)items.get(1));

          CommitInfo commitInfo =
            repository.getCommitInfo(commit);

          menuEntries.add(commitInfo);
        }
      }
      finally
      {
        // Closing in finally releases the file even when a line fails the check or commit lookup
        // throws.
        reader.close();
      }
    }
    catch (IOException e)
    {
      // I/O failures reach callers only as ProgramException.
      throw new ProgramException(e);
    }

    // The reflog holds entries oldest first, so reversing puts the newest at index 0. With lines
    // A, B, C, C becomes stash@{0}, B stash@{1} and A stash@{2}.
    Collections.reverse(menuEntries);

    List menuGroups =
      new ArrayList();

    for (int index = 0; index < menuEntries.size(); index++)
    {
      NoOpHooks.onCancel();

      CommitInfo entry = (CommitInfo)menuEntries.get(index);
      String name = "stash@{" + index + "}";

      menuGroups.add(
        new MenuEntry(entry, name));
    }

    return menuGroups;
  }

  public StashManager( RepositoryContext3 repositoryContext)
  {
    super(repositoryContext);
  }

  public List listEntries()
  throws ProgramException
  {
    List menuGroups = new ArrayList();

    List menuEntries =
      loadStashes(getRepository().getIndexStore());

    for (Object item : menuEntries)
    {
      MenuEntry entry =
        (MenuEntry)item;

      // Only each entry's group is returned; the stash@{n} names stay inside the MenuEntry
      // objects.
      menuGroups.add(entry.getGroup());
    }

    return menuGroups;
  }

  public void updateLabel( boolean                          enabled,
                           String                          path,
                           MessageSink progressListener)
  {
    // Not supported here, so the fallback runs it; the arguments are ignored.
    features();
  }

  public synchronized void commitChange( ObjectIdKey          commitId,
                                           boolean                          staged,
                                           boolean                          modified,
                                           MessageSink progressListener)
  {
    // Like updateLabel, this only calls features(); the commit id, flags and listener have no
    // effect.
    features();
  }

  public synchronized void removeItem( ObjectIdKey          commitId,
                                       MessageSink progressListener)
  {
    features();
  }
}
