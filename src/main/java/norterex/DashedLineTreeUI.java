/*
 * Tree UI that draws connecting lines dashed, moved one pixel right, and paints stripes behind
 * opaque trees.
 */
package norterex;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;

/**
 * Tree UI that paints dashed connecting lines.
 */
public class DashedLineTreeUI extends BasicTreeUI {
    public static ComponentUI createUI(JComponent component) {
        return new DashedLineTreeUI();
    }

    protected void paintVerticalLine(Graphics g,JComponent c,int x,int top,int bottom) {
        drawDashedVerticalLine(g,x+1,top,bottom);
    }

    protected void paintHorizontalLine(Graphics g,JComponent c,int y,int left,int right) {
        drawDashedHorizontalLine(g,y,left+1,right);
    }

    /**
     * Replaces the default update, which fills an opaque component with its background, with
     * striped painting; non-opaque trees get no background at all.
     */
    public void update(Graphics g,JComponent c) {
        if (c.isOpaque()) {
            TreeStripes.paintStripes(g,(JTree)c);
        }
        paint(g,c);
    }
}
