/*
 * Renders tree root items with the normal file-status icon, showing the shared TreeRoot.ROOT as a
 * localized refreshing message and any other root by its own label.
 */
package norterex;

import javax.swing.Icon;

final class TreeRootRenderer implements ItemRenderer {

  public TreeRootRenderer() {
  }

  public Icon getIcon() {
    return FileStatus.NORMAL.getIcon(true);
  }

  public Icon getIcon(Object root, boolean isEnabled, boolean windowFocused) {
    return FileStatus.NORMAL.getIcon(windowFocused);
  }

  public String getText(Object root) {
    if (root == TreeRoot.ROOT) {
      return UiMessages.localize(LogStrings.getRefreshingLabel());
    } else {
      return ((TreeRoot) root).getLabel();
    }
  }

  public String appendText(StringBuilder buf, Object root) {
    return null;
  }

}
