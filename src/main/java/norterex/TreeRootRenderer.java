package norterex;

import javax.swing.Icon;

/**
 * Renders tree roots; the ROOT sentinel shows a refreshing label.
 */
final class TreeRootRenderer implements ItemRenderer<TreeRoot> {

  public TreeRootRenderer() {
  }

  /**
   * Always the NORMAL status icon.
   */
  public Icon getIcon() {
    return FileStatus.NORMAL.getIcon(true);
  }

  public Icon getIcon(TreeRoot root, boolean isEnabled, boolean windowFocused) {
    return FileStatus.NORMAL.getIcon(windowFocused);
  }

  public String getText(TreeRoot root) {
    if (root == TreeRoot.ROOT) {
      return UiMessages.localize(LogStrings.getRefreshingLabel());
    } else {
      return root.getName();
    }
  }

  public String getTooltip(StringBuilder buf, TreeRoot root) {
    return null;
  }

}
