/*
 * JPanel whose preferred, minimum and maximum sizes all keep the heights of the superclass but use
 * one fixed width given at construction.
 */
package norterex;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class WidthLockedPanel extends JPanel {
  final int width;
  final HtmlPanel owner;

  WidthLockedPanel(HtmlPanel owner, LayoutManager layout, int width) {
    super(layout);
    this.owner = owner;
    this.width = width;
  }

  /**
   * The superclass computes the height; only the width is replaced.
   */
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    d.width = width;
    return d;
  }

  public Dimension getMinimumSize() {
    Dimension d = super.getMinimumSize();
    d.width = width;
    return d;
  }

  public Dimension getMaximumSize() {
    Dimension d = super.getMaximumSize();
    d.width = width;
    return d;
  }
}
