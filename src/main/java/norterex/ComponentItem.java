package norterex;

import javax.swing.JComponent;

/**
 * List item that shows a component under a text label.
 */
public final class ComponentItem extends BaseItem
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
   * Only the base item state is copied; the label is final and stays as it is.
   */
  protected void copyLabelFrom(final ComponentItem other)
  {
    super.copyFrom(other);
  }

  @Override
  public String toString()
  {
    return label;
  }

  @Override
  protected void copyFrom(final BaseItem other)
  {
    // Throws ClassCastException when other is not a ComponentItem.
    copyLabelFrom((ComponentItem) other);
  }
}
