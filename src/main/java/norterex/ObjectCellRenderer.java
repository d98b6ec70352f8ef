package norterex;

import javax.swing.Icon;

/**
 * Renders list entries as text plus an icon when the entry provides one.
 */
public final class ObjectCellRenderer extends LabelListCellRenderer {

  /**
   * Returns the text to render for the given value.
   */
  @Override
  protected String getText(Object value) {
    return UiUtils.asText(value);
  }

  /**
   * Returns the icon of the value if it provides one, otherwise <code>null</code>.
   *
   * @see IconProvider
   */
  @Override
  protected Icon getIcon(Object value) {
    Icon icon = null;
    if (value instanceof IconProvider) {
      IconProvider iconProvider = (IconProvider)value;
      icon = iconProvider.getIcon();
    }
    return icon;
  }

}
