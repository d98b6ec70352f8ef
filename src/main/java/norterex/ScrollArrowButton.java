/*
 * Non-focusable button painted as a scroll bar arrow for one of the four compass orientations. Its
 * minimum and preferred size is the bar thickness across and one pixel less along the arrow's
 * direction, while its maximum size is unbounded. Painting first has the scroll bar UI draw a
 * thumb-style face, then draws a solid arrow. The arrow uses the highlight colour at half
 * brightness, or the Metal disabled colour when the parent is disabled.
 */
package norterex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

final class ScrollArrowButton extends JButton {

  public ScrollArrowButton(int orientation, int thickness, boolean isFreeStanding, ThemedScrollBarUI painter) {
    this.painter = painter;
    setFocusable(false);
    setRequestFocusEnabled(false);
    // Colours are read from UIManager once, here, so this button keeps them after any later
    // look-and-feel change.
    setBackground(UIManager.getColor("control"));
    highlightColor = UIManager.getColor("ScrollBar.thumbHighlight");
    this.orientation = orientation;
    this.thickness = thickness;
  }

  /**
   * Returns the fixed scrollbar dimension, the width along/height across the
   * scrollbar arrow.
   *
   * @return the fixed scrollbar dimension as a dimension with the proper
   *         orientation
   */
  @Override
  public Dimension getMinimumSize() {
    // Any orientation other than the four compass values gets a zero size, and paint then draws
    // only the face.
    if (orientation == SwingConstants.NORTH) {
      return new Dimension(thickness, thickness - 1);
    } else if (orientation == SwingConstants.SOUTH) {
      return new Dimension(thickness, thickness - 1);
    } else if (orientation == SwingConstants.EAST) {
      return new Dimension(thickness - 1, thickness);
    } else if (orientation == SwingConstants.WEST) {
      return new Dimension(thickness - 1, thickness);
    } else {
      // unknown orientation value
      return new Dimension(0, 0);
    }
  }

  /**
   * Returns the maximum dimension, used by the layout manager.
   *
   * @return the maximum dimension
   */
  @Override
  public Dimension getMaximumSize() {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  /**
   * Returns the preferred dimension for this arrow.
   *
   * @return the fixed scrollbar dimension
   */
  @Override
  public Dimension getPreferredSize() {
    return getMinimumSize();
  }

  /**
   * Paints the scrollbar arrow. The direction that the arrow points is
   * dependent on the orientation of this button.
   *
   * @param g
   *            the graphics context
   */
  @Override
  public void paint(Graphics g) {
    Graphics2D gr = (Graphics2D) g;

    // The enabled state comes from the parent scroll bar, not from the button itself.
    boolean isEnabled = getParent().isEnabled();
    ButtonModel model = getModel();
    boolean isPressed = model.isPressed();

    int w = getWidth();
    int h = getHeight();

    // Enabled arrows use the highlight colour at half its brightness.
    Color arrowColor = isEnabled ? ColorUtil.adjustSaturationAndBrightness(highlightColor, 1.0, 0.5) : MetalLookAndFeel.getControlDisabled();

    // The face is painted vertical for NORTH and SOUTH and horizontal otherwise, with the pressed
    // state passed through.
    painter.paintThumbFace(gr, w, h, orientation == SwingConstants.NORTH || orientation == SwingConstants.SOUTH, isPressed);

    int size = 3;

    int baseSize = 4;
    // slopes grows with the button's size: a 15 by 14 button gives 29 / 4 - 4 = 3, while buttons
    // whose width and height sum to less than 20 give zero or less, and the sloped loop then draws
    // nothing.
    int slopes = (w + h) / 4 - baseSize;

    gr.setColor(arrowColor);

    if (orientation == SwingConstants.NORTH) {
      int center = (w - 1) / 2;
      int i = 0;
      // Example for a 15 by 14 NORTH button: center 7, start 4, end 6. The loop draws three-pixel
      // columns at x 7, then 6 and 8, then 5 and 9, each one pixel lower. The closing loop then
      // adds one-pixel columns at x 4 and 10 on y 7, giving a seven-pixel-wide triangle with its
      // tip at the top.
      int start = (h - slopes - size) / 2;
      int end = start + size - 1;
      // Each step outward draws a column of fixed length shifted one pixel along the axis; step 0
      // draws only the centre column.
      for (; i < slopes; i++) {
        ColorUtil.drawVerticalLineBetween(gr, center - i, start, end);
        if (i > 0) {
          ColorUtil.drawVerticalLineBetween(gr, center + i, start, end);
        }
        start++;
        end++;
      }
      // The closing loop shortens the columns from both ends as it moves outward, so the outermost
      // columns shrink to a single pixel or stop.
      end -= 2;
      while (end >= start) {
        ColorUtil.drawVerticalLineBetween(gr, center - i, start, end);
        ColorUtil.drawVerticalLineBetween(gr, center + i, start, end);
        start++;
        end--;
        i++;
      }
    } else if (orientation == SwingConstants.SOUTH) {
      int center = (w - 1) / 2;
      int i = 0;
      // SOUTH mirrors NORTH: start moves up one pixel per step so the tip ends at the bottom, and
      // start += 2 trims the closing columns from the top.
      int start = (h + slopes - size) / 2;
      int end = start + size - 1;
      for (; i < slopes; i++) {
        ColorUtil.drawVerticalLineBetween(gr, center - i, start, end);
        if (i > 0) {
          ColorUtil.drawVerticalLineBetween(gr, center + i, start, end);
        }
        start--;
        end--;
      }
      start += 2;
      while (end >= start) {
        ColorUtil.drawVerticalLineBetween(gr, center - i, start, end);
        ColorUtil.drawVerticalLineBetween(gr, center + i, start, end);
        start++;
        end--;
        i++;
      }
    } else if (orientation == SwingConstants.WEST) {
      // WEST and EAST repeat the vertical patterns with the axes swapped, drawing horizontal rows
      // around the vertical centre and pointing left or right.
      int center = (h - 1) / 2;
      int i = 0;
      int start = (w - slopes - size) / 2;
      int end = start + size - 1;
      for (; i < slopes; i++) {
        ColorUtil.drawHorizontalLineBetween(gr, start, end, center - i);
        if (i > 0) {
          ColorUtil.drawHorizontalLineBetween(gr, start, end, center + i);
        }
        start++;
        end++;
      }
      end -= 2;
      while (end >= start) {
        ColorUtil.drawHorizontalLineBetween(gr, start, end, center - i);
        ColorUtil.drawHorizontalLineBetween(gr, start, end, center + i);
        start++;
        end--;
        i++;
      }
    } else if (orientation == SwingConstants.EAST) {
      int center = (h - 1) / 2;
      int i = 0;
      int start = (w + slopes - size) / 2;
      int end = start + size - 1;
      for (; i < slopes; i++) {
        ColorUtil.drawHorizontalLineBetween(gr, start, end, center - i);
        if (i > 0) {
          ColorUtil.drawHorizontalLineBetween(gr, start, end, center + i);
        }
        start--;
        end--;
      }
      start += 2;
      while (end >= start) {
        ColorUtil.drawHorizontalLineBetween(gr, start, end, center - i);
        ColorUtil.drawHorizontalLineBetween(gr, start, end, center + i);
        start++;
        end--;
        i++;
      }
    }
  }

  private final ThemedScrollBarUI painter;
  private final Color highlightColor;
  private final int orientation;
  private final int thickness;
}
