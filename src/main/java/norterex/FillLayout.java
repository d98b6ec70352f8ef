package norterex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;

/*
 * Lays out its components one on top of the other. The parent's insets are taken into account.
 */
final class FillLayout implements LayoutManager2 {

  public FillLayout() {
    EdtUtil.assertEdt();
  }

  /**
   * @implements LayoutManager#addLayoutComponent
   */
  public void addLayoutComponent(String name, Component c) {
    EdtUtil.assertEdt();

    if (name != null)
      c.setName(name);

    Container parent = c.getParent();
    int countc = parent.getComponentCount();
    // Only the first component added is shown; later ones start hidden, so the shown component
    // stays on top.
    c.setVisible(countc == 1);
  }

  /**
   * @implements LayoutManager2#addLayoutComponent
   */
  public void addLayoutComponent(Component c, Object constraints) {
    // Layout constraints are not used.
    EdtUtil.assertEdt();

    c.setVisible(c.getParent().getComponentCount() == 1);
  }

  /**
   * @implements LayoutManager#removeLayoutComponent
   */
  public void removeLayoutComponent(Component c) {
    EdtUtil.assertEdt();

    // If an element is removed, make the upper element visible.
    if (!c.isVisible())
      return;

    Container parent = c.getParent();
    int countc = parent.getComponentCount();
    if (countc <= 0)
      return;
    for (Component afirst : parent.getComponents()) {
      if (afirst != c) {
        afirst.setVisible(true);
        return;
      }
    }
  }

  /**
   * @implements LayoutManager#preferredLayoutSize
   */
  public Dimension preferredLayoutSize(Container parent) {
    return computeSize(parent, true);
  }

  /**
   * @implements LayoutManager2#maximumLayoutSize
   */
  public Dimension maximumLayoutSize(Container target) {
    return preferredLayoutSize(target);
  }

  /**
   * @implements LayoutManager#minimumLayoutSize
   */
  public Dimension minimumLayoutSize(Container parent) {
    return computeSize(parent, false);
  }

  /**
   * @implements LayoutManager2#getLayoutAlignmentX
   */

  public float getLayoutAlignmentX(Container target) {
    return 0;
  }

  /**
   * @implements LayoutManager2#getLayoutAlignmentY
   */

  public float getLayoutAlignmentY(Container target) {
    return 0;
  }

  /**
   * @implements LayoutManager#layoutContainer
   */
  public void layoutContainer(Container parent) {
    EdtUtil.assertEdt();

    Insets insets = parent.getInsets();
    Rectangle parentBounds = parent.getBounds();
    // Every child gets the full client area; only visibility decides which one is seen.
    int clientWidth = parentBounds.width - insets.left - insets.right;
    int clientHeight = parentBounds.height - insets.top - insets.bottom;

    // Set bounds of all components to client area.
    Component[] components = parent.getComponents();
    for (Component c : components) {
      c.setBounds(insets.left, insets.top, clientWidth, clientHeight);
    }
  }

  /**
   * @implements LayoutManager2#invalidateLayout
   */
  public void invalidateLayout(Container target) {
    EdtUtil.assertEdt();
  }

  /**
   * Takes the largest width and height over all children, visible or not, plus the insets.
   * Example: children of 100x20 and 80x40 with insets of 5 give 110x50.
   */
  private Dimension computeSize(Container parent, boolean preferred) {
    EdtUtil.assertEdt();

    // Go through all child components and compute maximum component widths and heights.
    int maxWidth = 0;
    int maxHeight = 0;
    final Component[] components = parent.getComponents();
    for (Component component : components) {
      final Dimension dimension = preferred ? component.getPreferredSize() : component.getMinimumSize();
      if (dimension.width > maxWidth)
        maxWidth = dimension.width;
      if (dimension.height > maxHeight)
        maxHeight = dimension.height;
    }

    // Calculate size of container
    Insets insets = parent.getInsets();
    return new Dimension(maxWidth + insets.left + insets.right, maxHeight + insets.top + insets.bottom);
  }

}
