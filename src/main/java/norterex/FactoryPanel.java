/*
 * A sub-frame whose default size comes from its preferred size and three quarters of the usable
 * screen area, plus a static helper that wraps a registry in a SessionFactory.
 */
package norterex;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public final class FactoryPanel extends SubFrame {

    public static Resolver createFactory(final SubframeRegistry reg) {
        return new SessionFactory (reg);
    }

    public FactoryPanel(final DialogContent content, final SubframeRegistry registry) {
        super (content, registry);
        initializeOnce ();
    }

    protected @Override Dimension getDefaultSize() {
        final Dimension normal = super.getPreferredSize ();
        final Rectangle bounds = GraphicsEnvironment.getLocalGraphicsEnvironment ().getMaximumWindowBounds ();

        // Multiplying before dividing keeps integer precision, so a maximum window area of
        // 1920x1040 gives 1440x780.
        final Dimension maxDimension = new Dimension (bounds.width * 3 / 4, bounds.height * 3 / 4);
        return UiUtils.maxSize (normal, maxDimension);
    }

}
