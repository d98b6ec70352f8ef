package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Project list whose sortedList gives the items in label order.
 */
public final class SortedProjects extends ItemList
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

  public FolderNode getFirst()
  {
    return null;
  }

  public ProjectHolder getLast()
  { return null;
  }

  public SortedProjects self()
  {
    return this;
  }

  @Override
  public void add(final NamedSetting newObject)
  {
    // New holders are inserted at index 0, so storage order is newest first.
    insert(ProjectHolder.of(newObject), 0);
  }

  @Override
  public String toString()
  {
    return "sorted projects";
  }

  public List sortedList()
  {
    final List list = new ArrayList(getItems());
    // Sorts a copy, so the stored order is untouched.
    Collections.sort(list, new LabelRenderer(this));
    return list;
  }

  public ProjectHolder findByOwner(final NamedSetting owner)
  {
    for (final Iterator i = getItems().iterator(); i.hasNext();)
    {
      final ProjectHolder holder = (ProjectHolder) i.next();

      // Matched by identity, not equals.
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

    // Iterates over a copy because remove changes the underlying list; every matching holder is
    // removed, not only the first.
    for (final Iterator i = new ArrayList(getItems()).iterator(); i.hasNext();)
    {
      final ProjectHolder holder = (ProjectHolder) i.next();

      if (holder.getProject() == owner)
      {
        remove(holder);
        result = true;
      }
    }

    return result;
  }

  @Override
  public void writeTo(SettingsStore settings) throws ToolException
  {
    super.writeTo(settings);
  }

  @Override
  public void readFrom(SettingsReader settings) throws ToolException
  {
    super.readFrom(settings);
  }
}
