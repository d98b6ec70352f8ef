/*
 * Keeps the root pane at least as large as its minimum size: when asked for smaller bounds, it
 * grows the owning window by the shortfall and lays itself out at the minimum.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JRootPane;

final class MinSizeRootPane extends JRootPane {
    private static final TraceLogger logger = ServiceLocator.find("q.rootPane");
    private final Window window;

    public MinSizeRootPane(Window window) {
        this.window = Checks.notNull(window);
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        Dimension minSize = getMinimumSize();
        if (logger.isDebugEnabled()) {
            logger.debug("target: " + width + "x" + height);
            logger.debug("minSize: " + minSize);
        }
        // With a minimum of 300x200, a requested 250x200 and a window of 400x300, the window is
        // resized to 450x300 and the pane gets width 300.
        if (width < minSize.width || height < minSize.height) {
            Dimension windowSize = this.window.getSize();
            if (logger.isDebugEnabled()) {
                logger.debug("current: " + windowSize);
            }
            if (width < minSize.width) {
                // Only the missing amount is added to the window's current size, so the window
                // grows by exactly what the pane lacks.
                windowSize.width += minSize.width - width;
                width = minSize.width;
            }
            if (height < minSize.height) {
                windowSize.height += minSize.height - height;
                height = minSize.height;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("resize to: " + windowSize);
            }
            this.window.setSize(windowSize);
        }
        super.setBounds(x, y, width, height);
    }
}
