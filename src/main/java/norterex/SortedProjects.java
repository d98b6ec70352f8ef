/*
 * Node list of ProjectHolder entries, each wrapping a NamedSetting added through visit. Lookups
 * and removals compare owners by identity, and sortedList returns a sorted copy without reordering
 * the list itself; create and createEmpty both return a new empty instance.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SortedProjects extends NodeList
{
  public static SortedProjects create()
  {
    return new SortedProjects();
  }

  public static SortedProjects createEmpty()
  {
    return new SortedProjects();
  }

  private SortedProjects()
  {
    /* empty */
  }

  public FolderNode getChildren()
  {
    return null;
  }

  public ProjectHolder getCommit()
  { return null;
  }

  public SortedProjects getRefInfo()
  {
    return this;
  }

  @Override
  public void visit(final NamedSetting newObject)
  {
    // Each visited setting is wrapped and inserted at index 0, ahead of the earlier ones.
    insertNode(ProjectHolder.of(newObject), 0);
  }

  @Override
  public String toString()
  {
    return "sorted projects";
  }

  public List sortedList()
  {
    final List list = new ArrayList(getNodes());
    Collections.sort(list, new LabelRenderer(this));
    return list;
  }

  public ProjectHolder findByOwner(final NamedSetting owner)
  {
    for (final Iterator i = getNodes().iterator(); i.hasNext();)
    {
      final ProjectHolder holder = (ProjectHolder) i.next();

      // Reference comparison; the first holder for the owner is returned, or null if none matches.
      if (holder.getProject() == owner)
      {
        return holder;
      }
    }

    return null;
  }

  /**
   * Removes the contents from this set whose {@code owner} is
   * specified.
   *
   * @param owner The object for which the nodes are looked.
   * @return Whether any node was removed.
   */
  public boolean removeByOwner(final NamedSetting owner)
  {
    boolean result = false;

    // Iterates a copy because removeNode changes the list, and removes every holder of the owner,
    // not just the first.
    for (final Iterator i = new ArrayList(getNodes()).iterator(); i.hasNext();)
    {
      final ProjectHolder holder = (ProjectHolder) i.next();

      if (holder.getProject() == owner)
      {
        removeNode(holder);
        result = true;
      }
    }

    return result;
  }

  @Override
  public void visit(SettingsStore settings) throws ToolException
  {
    super.visit(settings);
  }

  @Override
  public void visit(SettingsReader settings) throws ToolException
  {
    super.visit(settings);
  }
}
