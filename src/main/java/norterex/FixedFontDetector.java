/*
 * Background thread that scans a font array and adds the family of each font FontUtils judges
 * fixed to a shared set. Each slot is read and then nulled while holding the array's lock. The set
 * is updated under its own lock, so both may be shared with other threads; nr only names the
 * thread.
 */
package norterex;

import java.awt.Font;
import java.util.Set;

final class FixedFontDetector extends Thread {

    private final Font[] fonts;
    private final Set families;

    public FixedFontDetector(Font[] fonts, Set families, int nr) {
        super("Fixed font detection " + nr);
        this.fonts = fonts;
        this.families = families;
    }

    @Override
    public void run() {
        for (int i = 0; i < fonts.length; i++) {
            Font font;
            synchronized (fonts) {
                font = fonts[i];
                fonts[i] = null;
            }
            if (FontUtils.isFixedFont(font))
                synchronized (families) {
                    families.add(font.getFamily());
                }
        }

    }
}
