/*
 * Viewport whose preferred size is never smaller than its minimum size in either dimension.
 */
package norterex;

import java.awt.Dimension;

import javax.swing.JViewport;

class ScrollViewport extends JViewport {
    ScrollViewport(VerticalScrollPane host) {
        outer = host;
    }
    
    public @Override Dimension getPreferredSize() {
        final Dimension normal = super.getPreferredSize();
        final Dimension minimum = super.getMinimumSize();
        // if any of normal dimensions is less than minimal dimension
        if (normal.width < minimum.width || normal.height < minimum.height) {
            // Each dimension is raised on its own: preferred 100x20 with minimum 80x40 gives
            // 100x40.
            final int width = Math.max(normal.width, minimum.width);
            final int height = Math.max(normal.height, minimum.height);
            return new Dimension (width, height);
        }
        return normal;
    }
    
    /**
     * Stored by the constructor but not read here.
     */
    final VerticalScrollPane outer;
}
