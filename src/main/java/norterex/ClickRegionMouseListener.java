package norterex;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Collects, paints and handles the regions of the ruler between two diff viewports: connector
 * regions from a block of the first viewport to a block of the second one, and the action buttons
 * next to them. Coordinates are given in the text coordinates of the viewport they belong to and
 * are moved into the panel by the viewport's scroll position. The regions are rebuilt on every
 * paint (reset first), so clicks always match what was painted last.
 */
final class ClickRegionMouseListener extends MouseAdapter {
  private static final int BUTTON_SIZE = 12;

  private final DocumentViewport first;
  private final DocumentViewport second;
  private final JComponent panel;

  private final List paintRegions = new ArrayList();
  private final List clickRegions = new ArrayList();
  private int width;

  /**
   * @param first  the viewport whose coordinates come first in the regions (this panel's side)
   * @param second the other viewport
   * @param panel  the panel the regions are painted on
   */
  ClickRegionMouseListener(DocumentViewport first, DocumentViewport second, JComponent panel) {
    this.first = Checks.notNull(first);
    this.second = Checks.notNull(second);
    this.panel = Checks.notNull(panel);
  }

  /**
   * Drops all regions; the width is the panel width the following regions are laid out for.
   */
  public void reset(int width) {
    this.width = width;
    paintRegions.clear();
    clickRegions.clear();
  }

  /**
   * A connector from top..bottom of the first viewport to top..bottom of the second one. A null
   * renderer paints nothing.
   */
  public void addPaintRegion(int firstTop, int firstBottom, int secondTop, int secondBottom,
                             RegionRenderer renderer) {
    if (renderer == null) {
      return;
    }
    int firstOffset = first.getViewPosition().y;
    int secondOffset = second.getViewPosition().y;
    Polygon polygon = new Polygon();
    polygon.addPoint(0, firstTop - firstOffset);
    polygon.addPoint(width, secondTop - secondOffset);
    polygon.addPoint(width, secondBottom - secondOffset);
    polygon.addPoint(0, firstBottom - firstOffset);
    paintRegions.add(new PaintRegion(polygon, renderer));
  }

  /**
   * A button at x for the block at top (height pixels high) of the first viewport.
   */
  public void addClickRegion(int x, int top, int height, CommandAction action) {
    addButton(x, top - first.getViewPosition().y, height, action);
  }

  /**
   * A button at x for the block at top (height pixels high) of the second viewport.
   */
  public void addEndRegion(int x, int top, int height, CommandAction action) {
    addButton(x, top - second.getViewPosition().y, height, action);
  }

  private void addButton(int x, int y, int height, CommandAction action) {
    // The button is centred on the block, but never taller than the block allows.
    int size = Math.min(BUTTON_SIZE, Math.max(height, 1));
    int buttonY = y + (height - size) / 2;
    clickRegions.add(new ClickRegion(new Rectangle(x, buttonY, BUTTON_SIZE, size), action));
  }

  /**
   * Paints the connectors first and the buttons on top of them.
   */
  public void paint(Graphics graphics) {
    Graphics2D g = (Graphics2D) graphics;
    for (Iterator it = paintRegions.iterator(); it.hasNext();) {
      PaintRegion region = (PaintRegion) it.next();
      g.setColor(region.renderer.getFillColor());
      g.fillPolygon(region.polygon);
      g.setColor(region.renderer.getLineColor());
      g.drawPolygon(region.polygon);
    }

    for (Iterator it = clickRegions.iterator(); it.hasNext();) {
      ClickRegion region = (ClickRegion) it.next();
      Icon icon = region.action.getIcon3();
      if (icon == null) {
        continue;
      }
      int x = region.bounds.x + (region.bounds.width - icon.getIconWidth()) / 2;
      int y = region.bounds.y + (region.bounds.height - icon.getIconHeight()) / 2;
      icon.paintIcon(panel, g, x, y);
    }
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (e.getButton() != MouseEvent.BUTTON1) {
      return;
    }
    for (Iterator it = new ArrayList(clickRegions).iterator(); it.hasNext();) {
      ClickRegion region = (ClickRegion) it.next();
      if (region.bounds.contains(e.getPoint())) {
        if (region.action.isEnabled()) {
          region.action.perform();
          panel.repaint();
        }
        return;
      }
    }
  }

  private static final class PaintRegion {
    final Polygon polygon;
    final RegionRenderer renderer;

    PaintRegion(Polygon polygon, RegionRenderer renderer) {
      this.polygon = polygon;
      this.renderer = renderer;
    }
  }

  private static final class ClickRegion {
    final Rectangle bounds;
    final CommandAction action;

    ClickRegion(Rectangle bounds, CommandAction action) {
      this.bounds = bounds;
      this.action = action;
    }
  }
}
