/*
 * Holds a name and its CommitInfo group; toString renders them as name(group).
 */
package norterex;

public class MenuEntry
{
  private final String name;

  private final CommitInfo group;

  public MenuEntry(CommitInfo group, String name)
  {
    this.group = group;
    this.name = name;
  }

  @Override
  public String toString()
  {
    return name + '(' + group + ')';
  }

  public CommitInfo getGroup()
  {
    return group;
  }

  public String getName()
  {
    return name;
  }
}
