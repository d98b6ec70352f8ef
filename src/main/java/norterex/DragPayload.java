package norterex;

import java.util.List;

import javax.swing.tree.TreePath;

/**
 * Tree paths carried by a drag within this JVM: either one path or a non-empty list of them.
 */
public interface DragPayload {

  /**
   * The single dragged path, or null when the payload holds a list.
   */
  TreePath getTreePath();

  /**
   * The dragged paths, or null when the payload holds a single path.
   */
  List getPaths();

  /**
   * Whether the payload was created long enough ago to count as a deliberate drag.
   */
  boolean isDeliberateDrag();
}
