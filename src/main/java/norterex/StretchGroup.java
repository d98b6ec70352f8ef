/*
 * Describes one column or row of a layout: its size, how it stretches and the components placed in
 * it. A group that is given an owner registers itself there on construction. It then invalidates
 * the owner whenever its components change, and getAllComponents answers for the whole owner.
 */
package norterex;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

final class StretchGroup
{
  private final int    size;
  private final StretchMode stretchValue;

  private final ColumnComponents owner;
  private List               components;

  public StretchGroup( int cell, StretchMode stretchValue, ColumnComponents group)
  {
    if (stretchValue == null)
    {
      throw new NullPointerException("stretchValue must not be null");
    }

    // The fields are assigned before registration, so the owner receives a fully set-up group.
    this.size  = cell;
    this.stretchValue = stretchValue;
    this.owner  = group;

    if (group != null)
    {
      group.addColumnOrRow(this);
    }
  }

  @Override
  public String toString()
  {
    return
      "size = "
      + size
      + ", stretch = "
      + stretchValue
      + ", components = "
      + components;
  }

  public int getSize()
  {
    return size;
  }

  public StretchMode getStretchValue()
  {
    return stretchValue;
  }

  public Collection getComponents()
  {
    // The list is created on the first add, so a group that has never had a component returns a
    // shared empty list.
    if (components == null)
    {
      return Collections.emptyList();
    }

    return components;
  }

  public Collection getAllComponents()
  {
    if (owner == null)
    {
      return getComponents();
    }

    return owner.getComponents();
  }

  public void addComponent( Component component)
  {
    if (components == null)
    {
      components = new ArrayList();
    }

    components.add(component);

    if (owner != null)
    {
      owner.invalidate();
    }
  }

  public void removeComponent( Component component)
  {
    if (components != null)
    {
      components.remove(component);
    }

    if (owner != null)
    {
      owner.invalidate();
    }
  }
}
