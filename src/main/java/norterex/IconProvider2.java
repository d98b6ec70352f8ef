package norterex;

import javax.swing.Icon;

/**
 * Callback that picks a tree node's icon from its expanded and leaf state.
 */
public interface IconProvider2 {
  Icon getIcon(Object treeNode, boolean expanded, boolean leaf);
}
