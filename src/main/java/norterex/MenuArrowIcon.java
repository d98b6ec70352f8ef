/*
 * Paints a 10×10 menu-item icon from a sprite sheet drawn once on first use, 4 columns by 2 rows
 * of 10-pixel cells. paintIcon picks the row from the selected state and the column from enabled,
 * pressed and armed, then copies that cell. Only the selected row has content, so an unselected
 * item shows nothing. One instance is shared by all callers and caches the sheet.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

final class MenuArrowIcon implements Icon, UIResource {

    /**
     * The private constructor makes this the only instance.
     */
    private static final MenuArrowIcon INSTANCE = new MenuArrowIcon();

    private BufferedImage image;

    public static Icon getInstance() {
        return INSTANCE;
    }

    /**
     * Disabled uses Metal's disabled control color, selected uses the menu's selected foreground,
     * and anything else a 50% blend of menu foreground and disabled color. drawArrow passes its
     * focused flag in as selected.
     */
    public static Color getArrowColor(boolean enabled,
                                      boolean selected) {
        if (!enabled)
            return MetalLookAndFeel.getControlDisabled();

        return selected ? LookAndFeel2.getMenuSelectedForeground() :
                ColorUtil.blend(LookAndFeel2.getMenuForeground(),
                        LookAndFeel2.getControlDisabled(), 0.5);
    }

    private MenuArrowIcon() {
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        JMenuItem b = (JMenuItem) c;
        BufferedImage sprites = getImage();
        ButtonModel model = b.getModel();

        // Column map: 0 normal, 1 disabled, 2 pressed and armed, 3 armed only.
        int rowIndex = model.isSelected() ? 1 : 0;
        int columnIndex;

        if (model.isEnabled()) {
            if (model.isPressed() && model.isArmed()) {
                columnIndex = 2;
            } else if (model.isArmed()) {
                columnIndex = 3;
            } else {
                columnIndex = 0;
            }
        } else {
            // Disabled
            columnIndex = 1;
        }

        // Moves the origin so the cell is drawn at 0,0; the finally restores it so the caller's
        // Graphics keeps its origin even if painting throws.
        g.translate(x, y);

        try {
            paintSprite(g, c, rowIndex, columnIndex, sprites);
        } finally {
            g.translate(-x, -y);
        }
    }

    /**
     * Must match the 10-pixel cell size used by the sprite sheet.
     */
    public int getIconWidth() {
        return 10;
    }

    public int getIconHeight() {
        return 10;
    }

    /**
     * The sheet is built once and reused, so it keeps the colors in effect at first paint; later
     * look-and-feel color changes are not picked up.
     */
    private BufferedImage getImage() {
        if (this.image == null) {
            this.image = new BufferedImage(4 * 10, 2 * 10,
                    BufferedImage.TYPE_INT_ARGB);

            drawSprites(this.image);
        }

        return this.image;
    }

    private void paintSprite(Graphics g, Component c, int row, int col,
                             BufferedImage sprites) {
        // Example: row 1, column 3 copies the source rectangle (30,10)-(40,20) onto (0,0)-(10,10).
        int sx = col * 10;
        int sy = row * 10;

        g.drawImage(sprites,
                // Target rectangle
                0, 0, 10, 10,

                // Source rectangle
                sx, sy, sx + 10, sy + 10,

                c);
    }

    /**
     * Each cell is drawn with the origin moved to its corner and clipped to 10×10, so a cell's
     * drawing cannot spill into its neighbours.
     */
    private void drawSprites(BufferedImage sprites) {
        Graphics2D g = sprites.createGraphics();

        try {
            Rectangle r = new Rectangle(0, 0, 10, 10);

            for (int col = 0; col <= 3; col++) {
                int sx = col * 10;

                for (int row = 0; row <= 1; row++) {
                    int sy = row * 10;

                    g.translate(sx, sy);
                    try {
                        g.setClip(r);

                        drawSprite(g, col, row == 1);
                    } finally {
                        g.translate(-sx, -sy);
                    }
                }
            }
        } finally {
            g.dispose();
        }
    }

    /**
     * Unselected cells stay transparent; in selected cells the mark uses the disabled color in
     * column 1, the selected foreground in column 3 and the blended color in columns 0 and 2.
     */
    private void drawSprite(Graphics2D g, int col, boolean selected) {
        if (selected)
            drawArrow(g, col != 1, col == 3, 2, 3, 6);
    }

    private void drawArrow(Graphics2D g, boolean enabled, boolean focused,
                           int x, int y, int size) {
        g.setColor(getArrowColor(enabled, focused));

        // With x=2, y=3, size=6: right 8, bottom 9, top 5, middle 3. The three left strokes run
        // from (2,5..7) to (3,6..8) and the three right strokes from (4,7..9) up to (8,3..5),
        // giving a V-shaped mark with a longer right arm.
        int right = x + size;
        int bottom = y + size;
        int top = y + size / 3;
        int middle = x + size / 2 - 2;

        g.drawLine(x, top, middle, bottom - 3);
        g.drawLine(x, top + 1, middle, bottom - 2);
        g.drawLine(x, top + 2, middle, bottom - 1);

        g.drawLine(middle + 1, bottom - 2, right, y);
        g.drawLine(middle + 1, bottom - 1, right, y + 1);
        g.drawLine(middle + 1, bottom, right, y + 2);
    }

}
