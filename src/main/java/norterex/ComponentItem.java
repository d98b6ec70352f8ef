/*
 * A tree node that holds a Swing component and a label, and shows that label as its text.
 */
package norterex;

import javax.swing.JComponent;

public final class ComponentItem extends SimpleTreeNode
{
  final JComponent component;
  private final String label;

  ComponentItem(final JComponent component, final String label)
  {
    this.component = component;
    this.label = label;
  }

  public String getLabel()
  {
    return label;
  }

  /**
   * Appends other as the last child of this item.
   */
  protected void appendItem(final ComponentItem other)
  {
    super.appendChild(other);
  }

  @Override
  public String toString()
  {
    return label;
  }

  @Override
  protected void appendChild(final SimpleTreeNode other)
  {
    // Sends generic child appends through appendItem, so a child that is not a ComponentItem fails
    // the cast with ClassCastException.
    appendItem((ComponentItem) other);
  }
}
