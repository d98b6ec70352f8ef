package norterex;

import com.jidesoft.plaf.xerto.XertoPainter;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Painter that paints nothing for the title pane of dockable frames.
 */
final class TitlePaneHidingPainter extends XertoPainter {
    @Override
    public void paintDockableFrameTitlePane(JComponent c, Graphics g, Rectangle rect, int orientation, int state) {
        // Paint nothing
    }
}
