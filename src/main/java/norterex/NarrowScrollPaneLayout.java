package norterex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.ScrollPaneLayout;

/**
 * Scroll pane layout that puts the vertical scroll bar on the left side of the view, so the bar
 * of a left-hand pane sits on the outer edge, next to its change overview strip. Everything else
 * is laid out as by ScrollPaneLayout and then mirrored horizontally.
 */
final class NarrowScrollPaneLayout extends ScrollPaneLayout {

  @Override
  public void layoutContainer(Container parent) {
    super.layoutContainer(parent);

    // Mirrors every part within the area inside the pane's insets: the bar moves to the left
    // and the view, headers and corners keep their widths.
    Insets insets = parent.getInsets();
    int left = insets.left;
    int right = parent.getWidth() - insets.right;
    mirror(viewport, left, right);
    mirror(vsb, left, right);
    mirror(hsb, left, right);
    mirror(rowHead, left, right);
    mirror(colHead, left, right);
    mirror(lowerLeft, left, right);
    mirror(lowerRight, left, right);
    mirror(upperLeft, left, right);
    mirror(upperRight, left, right);
  }

  private static void mirror(Component component, int left, int right) {
    if (component == null || !component.isVisible()) {
      return;
    }
    component.setLocation(left + right - component.getX() - component.getWidth(), component.getY());
  }
}
