/*
 * Paints one hovered tree row on its own component, using the tree's cell renderer and the hover
 * row, path and bounds held in the shared TreeHoverListener. paint chooses a background colour,
 * fills the cell area and paints the renderer component through a CellRendererPane. For an
 * unselected row wider than the tree's visible area, it also outlines the part past the tree's
 * right edge.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

class TreeRowPainter extends JComponent
{

    private final CellRendererPane rendererPane = new CellRendererPane();
    final TreeHoverListener rowInfo;

    public TreeRowPainter(TreeHoverListener rowInfo)
    {
        super();
        this.rowInfo = rowInfo;
        add(rendererPane);
    }

    public void paint(Graphics g)
    {
        // paint reads hoverRow, hoverPath and hoverBounds, so a row must be hovered before this
        // component is painted.
        boolean selected = rowInfo.tree.isRowSelected(rowInfo.hoverRow);
        boolean hasFocus = selected && rowInfo.tree.isFocusOwner();
        Component c = rowInfo.tree.getCellRenderer().getTreeCellRendererComponent(
            rowInfo.tree,
            rowInfo.hoverPath.getLastPathComponent(),
            selected,
            rowInfo.tree.isExpanded(rowInfo.hoverRow),
            rowInfo.tree.getModel().isLeaf(rowInfo.hoverPath.getLastPathComponent()),
            rowInfo.hoverRow,
            hasFocus);

        // The hover bounds are in tree coordinates and are converted to this component's
        // coordinates for all drawing.
        Point p = SwingUtilities.convertPoint(
            rowInfo.tree, rowInfo.hoverBounds.x, rowInfo.hoverBounds.y, this);

        Dimension cellSize = c.getPreferredSize();

        Color backColor = null;

        // Under the Apple look and feel the cell takes the tree's row height, and striped trees
        // alternate the background by row parity. A selected row's colours are set active or
        // inactive by reflection, depending on focus and enabled state.
        if (Platform2.isAppleLookAndFeel())
        {
            /* first determine the color to use  */
            cellSize.height = rowInfo.tree.getRowHeight();
            if ("striped".equals(rowInfo.tree.getClientProperty("Quaqua.Tree.style"))
                && !selected)
            {
                backColor = UIManager.getColor(rowInfo.hoverRow % 2 == 0
                    ? "Tree.alternateBackground.0"
                    : "Tree.alternateBackground.1");
            }
            else if (selected)
            {
                backColor = UIManager.getColor("Tree.selectionBackground");
                boolean enabled = rowInfo.tree.isFocusOwner()
                    && rowInfo.tree.isEnabled();
                Reflection.invokeSetter(backColor, "setActive",
                    Boolean.TYPE, Boolean.valueOf(enabled));
                Reflection.invokeSetter(UIManager.getColor("Tree.selectionForeground"), "setActive",
                    Boolean.TYPE, Boolean.valueOf(enabled));
            }
        }

        // Opaque cells use the tree background. A selected row uses the focus or no-focus
        // selection background and falls back to the plain one. Other rows alternate by parity.
        if (backColor == null)
        {
            /* determine default color  */
            if (TreeColors.instance.getOpaqueCells())
            {
                /* normal row looking */
                backColor = UIManager.getColor("Tree.background");
            }
            else if (selected)
            {
                backColor = UIManager.getColor(
                    hasFocus ? "Tree.selectionBackground" : "Tree.selectionNofocusBackground");
                if (backColor == null)
                {
                    backColor = UIManager.getColor("Tree.selectionBackground");
                }
            }
            else
            {
                backColor = UIManager.getColor(rowInfo.hoverRow % 2 == 0
                    ? "Tree.background"
                    : "Table.backgroundStriped");
            }
        }

        g.setColor(backColor);
        g.fillRect(p.x, p.y, cellSize.width, cellSize.height);

        /* and paint the row */
        rendererPane.paintComponent(g, c, this, p.x, p.y, cellSize.width, cellSize.height, true);

        if (selected)
        {
            /* already painted */
            return;
        }
        /* or if row is completely visible */

        Rectangle visibleRect = rowInfo.tree.getVisibleRect();
        if (visibleRect.x + visibleRect.width >= rowInfo.hoverBounds.x + cellSize.width)
        {
            return;
        }

        /* draw a border around the part beyond the visible area */

        int xleft = visibleRect.x + visibleRect.width + p.x - rowInfo.hoverBounds.x;
        int xright = p.x + cellSize.width - 1;

        // xleft is the tree's visible right edge in this component's coordinates. Visible x 0 and
        // width 200 with hover x 50 and p.x 10 give 160, while a 300-wide cell ends at xright 309.
        if (xleft >= xright)
        {
            /* no space to draw border */
            return;
        }

        int ytop = p.y;
        int ybottom = p.y + cellSize.height - 1;
        // Four points drawn as a polyline give the top, right and bottom sides and leave the left
        // side open.
        int[] xPoints = new int[] { xleft, xright, xright, xleft };
        int[] yPoints = new int[] { ytop, ytop, ybottom, ybottom };
        g.setColor(UIManager.getColor("Tree.selectionBackground"));
        g.drawPolyline(xPoints, yPoints, xPoints.length);
    }

}
