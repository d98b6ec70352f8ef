package norterex;

import java.awt.Dimension;

import javax.swing.JScrollBar;

/**
 * Scroll pane whose vertical scroll bar has a right-edge border and a custom layout.
 */
public final class NarrowScrollPane extends WheelScrollPane {
   public NarrowScrollPane() {
      this.configureScrollBar();
   }

   private void configureScrollBar() {
      JScrollBar bar = this.getVerticalScrollBar();
      Dimension size = bar.getPreferredSize();
      RightEdgeBorder border = new RightEdgeBorder();
      bar.setBorder(border);
      size.height = 0;
      // The width grows by the border's left and right insets: a width of 17 with insets of 1 and
      // 1 becomes 19. A height of 0 leaves only the width to matter.
      size.width = size.width + border.getBorderInsets(bar).left + border.getBorderInsets(bar).right;
      bar.setPreferredSize(size);
      this.setLayout(new NarrowScrollPaneLayout());
   }
}
