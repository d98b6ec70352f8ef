package norterex;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

/**
 * Separator look that draws two one-pixel lines, one in the foreground color and one in the
 * background color below it. The component is asked for a preferred size of 4 pixels high and 0
 * wide.
 */
public final class PlainSeparatorUI extends BasicSeparatorUI {

  /**
   * A new UI instance is returned for each component, and the argument is not used.
   */
  public static ComponentUI createUI(JComponent c) {
    return new PlainSeparatorUI();
  }

  protected void installDefaults(JSeparator s) {
    LookAndFeel.installColors(s, "Separator.background", "Separator.foreground");
  }

  public void paint(Graphics g, JComponent c) {
    Dimension s = c.getSize();

    // The foreground line is drawn at y=1 and the background line at y=2, each across the full
    // width.
    int y1 = 1;
    int x1 = 0;

    int x2 = s.width - 0;

    g.setColor(c.getForeground());
    ColorUtil.drawHorizontalLine(g, x1, y1, x2);
    g.setColor(c.getBackground());
    ColorUtil.drawHorizontalLine(g, x1, y1 + 1, x2);
  }

  public Dimension getPreferredSize(JComponent c) {
    return new Dimension(0, 4);
  }
}
