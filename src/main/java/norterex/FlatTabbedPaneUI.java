package norterex;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Tabbed pane UI with its own tab edges and focus indicator.
 */
public final class FlatTabbedPaneUI extends BasicTabbedPaneUI {

    /**
     * Factory method.
     *
     * @param c the component for which the UI object is created
     * @return the desired instance
     */
    public static ComponentUI createUI(JComponent c) {
        return new FlatTabbedPaneUI();
    }

    @Override
    protected int calculateMaxTabWidth(int tabPlacement) {
        // Only top tabs are measured here, as the sum of all tab widths plus the tab area insets;
        // other placements use the inherited value.
        if (tabPlacement != SwingConstants.TOP) {
            return super.calculateMaxTabWidth(tabPlacement);
        }
        FontMetrics metrics = getFontMetrics();
        Insets tabAreaInsets = getTabAreaInsets(tabPlacement);
        int result = tabAreaInsets.left + tabAreaInsets.right;
        for (int ii = 0; ii < tabPane.getTabCount(); ++ii) {
            result += calculateTabWidth(tabPlacement, ii, metrics);
        }
        return result;
    }


    @Override
    protected void paintTab(Graphics graphics, int placement, Rectangle[] taRects, int tabIndex, Rectangle tRect,
                            Rectangle tuRect) {
        // The default tab is painted first so that the edge is drawn on top.
        super.paintTab(graphics, placement, taRects, tabIndex, tRect, tuRect);
        Graphics2D g = (Graphics2D)graphics;
        Rectangle rect = taRects[tabIndex];

        int sel = tabPane.getSelectedIndex();

        // The edge goes on the tab right after the selected one, and only when the selected tab is
        // not the last one.
        if (tabIndex == sel + 1 && sel != tabPane.getTabCount() - 1) {
            paintSelectionEdge(g, placement, rect);
        }
    }

    @Override
    protected void paintFocusIndicator(Graphics graphics, int tabPlacement, Rectangle[] rects, int tabIndex,
                                       Rectangle iconRect, Rectangle textRect, boolean tabSelected) {

        // The text bounds are widened to form the ring: 5 px to the left, 9 px wider in total, 2
        // px up and 6 px taller.
        Rectangle tabRect = new Rectangle(textRect);
        tabRect.x -= 5;
        tabRect.width += 9;
        tabRect.y -= 2;
        tabRect.height += 6;
        paintFocusRing(graphics, tabRect, tabPlacement, tabSelected);
    }

    /**
     * Paints the focus rectangle.
     *
     * @param graphics    the Graphics object to use
     * @param tabRect     the rectangle to draw focus on
     * @param placement   the placement of the tabs
     * @param bottomRight whether the tab is selected
     */
    private void paintFocusRing(Graphics graphics, Rectangle tabRect, int placement, boolean bottomRight) {

        // The ring is drawn only for the selected tab, and only while the pane has focus.
        if (tabPane.isFocusOwner() && bottomRight) {
            graphics.setColor(focus);
            int x;
            int y;
            int w;
            int h;

            // The insets differ slightly by placement; for example TOP gives x+3, y+2, w-7, h-7.
            switch (placement) {
                case SwingConstants.LEFT:
                    x = tabRect.x + 3;
                    y = tabRect.y + 3;
                    w = tabRect.width - 7;
                    h = tabRect.height - 7;
                    break;
                case SwingConstants.BOTTOM:
                    x = tabRect.x + 2;
                    y = tabRect.y + 3;
                    w = tabRect.width - 6;
                    h = tabRect.height - 7;
                    break;
                case SwingConstants.RIGHT:
                    x = tabRect.x + 3;
                    y = tabRect.y + 2;
                    w = tabRect.width - 7;
                    h = tabRect.height - 6;
                    break;
                case SwingConstants.TOP:
                default:
                    x = tabRect.x + 3;
                    y = tabRect.y + 2;
                    w = tabRect.width - 7;
                    h = tabRect.height - 7;
                    break;
            }

            DottedBorder.drawDottedRect(graphics, x, y, w, h);
        }
    }

    /**
     * Draws an edge at the tab following the selected one.
     *
     * @param g         The graphics to draw with
     * @param placement the placement of the tabs
     * @param r         the bounds of the tab
     */
    private void paintSelectionEdge(Graphics2D g, int placement, Rectangle r) {
        // Side tabs get a horizontal edge at most 5 px high; top and bottom tabs get a vertical
        // edge at most 5 px wide.
        if (placement != SwingConstants.TOP && placement != SwingConstants.BOTTOM) {
            GradientPaints.fillVerticalGradient(g, r.x, r.y, r.width, Math.min(r.height, 5), highlight, shadow);
        }
        else {
            GradientPaints.fillHorizontalGradient(g, r.x, r.y, Math.min(r.width, 5), r.height, highlight, shadow);
        }
    }

}
