package norterex;

import java.awt.Font;
import java.util.Set;

/**
 * Scans fonts for fixed pitch on its own thread, so that FontUtils can abandon it when a font
 * hangs. Each font is taken out of the shared array (its entry set to null) before it is tested,
 * so a fresh loader continues with the next font; the family names of fixed fonts are added to
 * the shared set.
 */
final class FontLoader extends Thread {

	private final Font[] fonts;
	private final Set fixedFonts;

	FontLoader(Font[] fonts, Set fixedFonts, int number) {
		super("FontLoader-" + number);
		this.fonts = fonts;
		this.fixedFonts = fixedFonts;
	}

	@Override
	public void run() {
		while (true) {
			Font font = null;
			synchronized (fonts) {
				for (int i = 0; i < fonts.length; i++) {
					if (fonts[i] != null) {
						font = fonts[i];
						fonts[i] = null;
						break;
					}
				}
			}

			if (font == null)
				return;

			if (FontUtils.isFixedFont(font)) {
				synchronized (fixedFonts) {
					fixedFonts.add(font.getFamily());
				}
			}
		}
	}
}
