/*
 * Paints the 10-by-10 mark of a radio menu item from a lazily built sprite sheet held by the one
 * shared instance. The sheet has four columns for the enabled and arming states and two rows for
 * unselected and selected. paintIcon derives the column and row from the item's ButtonModel and
 * copies that one cell. Only selected cells get a dot, so the unselected row stays transparent.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.plaf.UIResource;

/**
 * Check icon for radio menu items.
 * All state combinations are rendered once into a cached {@link BufferedImage}
 * from which the matching cell is painted.
 */
final class MenuItemRadioIcon implements Icon, UIResource {
    private static final Icon INSTANCE = new MenuItemRadioIcon();
    /**
     * Built on first paint and then reused; getInstance() always returns INSTANCE, so every menu
     * item shares this sheet.
     */
    private BufferedImage cachedImage;

    public static Icon getInstance() {
        return INSTANCE;
    }

    private MenuItemRadioIcon() {
    }

    // interface Icon

    /**
     * {@inheritDoc}
     */
    public void paintIcon(Component e, Graphics g, int x, int y) {
        // The component must be a JMenuItem; any other component fails this cast.
        JMenuItem menuItem = (JMenuItem) e;
        BufferedImage iconImage = getOrCreateImage();

        ButtonModel model = menuItem.getModel();
        int selectionState = model.isSelected() ? 1 : 0;

        // 0 - normal
        // 1 - disabled
        // 2 - armed/pressed
        // 3 - armed/unpressed
        int armedState;
        if (model.isEnabled()) {
            // Pressed counts only together with armed; a disabled model maps to column 1 whatever
            // its other flags.
            if (model.isPressed() && model.isArmed()) {
                armedState = 2;
            } else {
                armedState = model.isArmed() ? 3 : 0;
            }
        } else {
            armedState = 1;
        }

        // The translate is undone in finally, so the caller's Graphics gets its origin back even
        // if drawing throws.
        g.translate(x, y);
        try {
            drawStateImage(g, e, selectionState, armedState, iconImage);
        } finally {
            g.translate(-x, -y);
        }
    }

    /**
     * {@inheritDoc}
     */
    public int getIconWidth() {
        return 10;
    }

    /**
     * {@inheritDoc}
     */
    public int getIconHeight() {
        return 10;
    }

    private BufferedImage getOrCreateImage() {
        if (cachedImage == null) {
            // 40 by 20 pixels: four 10-pixel columns by two 10-pixel rows, with alpha so that
            // cells left undrawn stay transparent.
            cachedImage = new BufferedImage(4 * getIconWidth(), 2 * getIconHeight(), BufferedImage.TYPE_INT_ARGB);
            renderStates(cachedImage);
        }
        return cachedImage;
    }

    private void drawStateImage(Graphics g, Component e, int selectionState, int armedState, BufferedImage iconImage) {
        // Example: selected, enabled and armed but not pressed gives column 3 and row 1, so source
        // x 30..40 and y 10..20 are copied to 0..10.
        int sx1 = armedState * getIconWidth();
        int sy1 = selectionState * getIconHeight();
        int sx2 = sx1 + getIconWidth();
        int sy2 = sy1 + getIconHeight();

        int dx1 = 0;
        int dy1 = 0;
        int dx2 = dx1 + getIconWidth();
        int dy2 = dy1 + getIconHeight();

        // draw
        g.drawImage(iconImage,
                dx1, dy1, dx2, dy2,
                sx1, sy1, sx2, sy2,
                e);
    }

    private void renderStates(BufferedImage image) {
        int horizontalCount = 4;
        int verticalCount = 2;

        Graphics2D g = image.createGraphics();
        try {
            Rectangle clip = new Rectangle(0, 0, getIconWidth(), getIconHeight());
            for (int x = 0; x <= horizontalCount - 1; x++) {
                int dx = x * getIconWidth();
                for (int y = 0; y <= verticalCount - 1; y++) {
                    int dy = y * getIconHeight();

                    g.translate(dx, dy);
                    try {
                        // The clip is set after translating, so each state stays inside its own
                        // cell.
                        g.setClip(clip);
                        // Row 1 is the selected row, matching selectionState in paintIcon.
                        renderState(g, x, y == 1);
                    } finally {
                        g.translate(-dx, -dy);
                    }
                }
            }
        } finally {
            g.dispose();
        }
    }

    private void renderState(Graphics2D g, int horizontalIndex, boolean selected) {
        if (selected) {
            final int buttonDisabled = 1;
            final int buttonArmed = 3;

            final int dx = 2;
            final int dy = 3;
            final int dotSize = 6;

            // Column 1 is drawn disabled and only column 3 armed; columns 0 and 2 both use the
            // enabled, unarmed colour.
            boolean enabled = horizontalIndex != buttonDisabled;
            boolean armed = horizontalIndex == buttonArmed;

            this.drawRadioDot(g, enabled, armed, dx, dy, dotSize);
        }
    }

    private void drawRadioDot(Graphics2D g, boolean enabled, boolean armed, int dx, int dy, int dotSize) {
        // The antialiasing hint and the translation are restored in finally, so each later cell
        // starts from the same state.
        Object oldAntiAliased = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g.translate(dx, dy);
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            Color dotColor = MenuArrowIcon.getArrowColor(enabled, armed);

            // draw main circle
            g.setColor(dotColor);
            g.fillOval(0, 0, dotSize, dotSize);

            // draw reflector
            Color reflector = new Color(1f, 1f, 1f, 0.3f);
            // Two 30% white arcs at the upper left, starting at 95 and 120 degrees, lay a
            // highlight over the filled dot.
            g.setColor(reflector);
            g.drawArc(0, 0, dotSize, dotSize, 90 + 5, 80);
            g.drawArc(1, 1, dotSize - 1, dotSize - 1, 90 + 30, 30);

        } finally {
            g.translate(-dx, -dy);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntiAliased);
        }
    }
}
