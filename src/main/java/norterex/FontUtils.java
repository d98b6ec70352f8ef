package norterex;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.font.GlyphVector;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Font utilities.
 */
public class FontUtils {
	/** The logger. */
	private static final TraceLogger log = ServiceLocator.find("sc.fixedFonts");

	/**
	 * Returns whether a font name describes a fixed font.
	 *
	 * @param name the name to test
	 * @return whether name describes a fixed font
	 */
	public static boolean isFixedFontName(String name) {
		// The probe size is arbitrary; only the family match and the width test decide the result.
		Font font = new Font(name, Font.PLAIN, 11);
		// The name must round-trip as the family, since AWT falls back to a default family for
		// unknown names.
		return name.equalsIgnoreCase(font.getFamily()) && isFixedFont(font);
	}

	/**
	 * Returns whether a font is of a fixed pitch.
	 *
	 * @param font the font to test
	 * @return whether font is of a fixed pitch
	 */
	public static boolean isFixedFont(Font font) {
		if (log.isDebugEnabled())
			log.debug("Testing whether font \"" + font.getFontName() + "\" is fixed");

		// Fonts lacking any of these probe glyphs are rejected before measuring, so missing glyphs
		// cannot fake equal widths.
		if (!font.canDisplay('M') || !font.canDisplay('.') || !font.canDisplay(' ') || !font.canDisplay('A') || !font.canDisplay('a'))
			return false;

		// A 1x1 image only supplies a Graphics2D for metrics and glyph vectors; nothing is drawn.
		BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = GraphicsEnvironment.getLocalGraphicsEnvironment().createGraphics(image);

		try {
			FontMetrics metrics = g2d.getFontMetrics(font);
			// Each probe string has 16 characters, so equal totals mean equal average widths
			// across punctuation, digits, capitals and lower case.
			int w1 = metrics.stringWidth(" !\"#$%&'()*+,-./");
			int w2 = metrics.stringWidth("0123456789:;<=>?");
			int w3 = metrics.stringWidth("@ABCDEFGHIJKLMNO");
			int w4 = metrics.stringWidth("pqrstuvwxyz{|}~_");

			if (w1 != w2 || w1 != w3 || w1 != w4) {
				if (log.isDebugEnabled()) log.debug(" not fixed: different character widths");
				return false;
			}

			// Equal widths alone can come from a font rendering every glyph as the same box;
			// distinct space and letter glyphs rule that out.
			GlyphVector spaceVector = font.createGlyphVector(g2d.getFontRenderContext(), " ");
			GlyphVector capAVector = font.createGlyphVector(g2d.getFontRenderContext(), "A");
			GlyphVector aVector = font.createGlyphVector(g2d.getFontRenderContext(), "a");
			if (spaceVector == null || capAVector == null || aVector == null || CompareUtils.areEqual(spaceVector, capAVector) || CompareUtils.areEqual(spaceVector, aVector)) {
				if (log.isDebugEnabled()) log.debug(" not fixed: no different glyphs");
				return false;
			}

			if (log.isDebugEnabled()) log.debug(" seems to be fixed");
			return true;
		} catch (ArrayIndexOutOfBoundsException ex) {
			log.warn("error verifying font " + font.getFontName(), ex);
			return false;
		} finally {
			g2d.dispose();
		}
	}

	/** The cached fixed font list. */
	public static List cachedFixedFonts;

	/**
	 * Get all fixed fonts in alphabetical order.
	 *
	 * @return a sorted list of fixed font names
	 */
	public static synchronized List getFixedFonts() {
		// Loaded once on first call; later calls return the same list, and the method lock keeps
		// concurrent first calls from scanning twice.
		if (cachedFixedFonts == null) cachedFixedFonts = loadFixedFonts();
		return cachedFixedFonts;
	}

	/**
	 * Loads the fixed font list.
	 *
	 * @return a sorted list of fixed font names
	 */
	private static List loadFixedFonts() {
		Font[] allFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
		Set fixedFonts = new HashSet();
		FontLoader loader;
		Font nextFont;
		int dueCount = 0;

		// A loader that hangs on one font is abandoned after 10 seconds and a fresh loader
		// continues; the loop ends only when no unscanned font is left.
		while (true) {
			++dueCount;
			loader = new FontLoader(allFonts, fixedFonts, dueCount);
			loader.setDaemon(true);
			loader.start();
			try {
				loader.join(10000L);
			} catch (InterruptedException ex) {
				/* ignore */
			}

			nextFont = null;
			// Loaders set scanned entries of allFonts to null, so any non-null entry means work
			// remains.
			synchronized (allFonts) {
				for (Font font : allFonts) {
					if (font != null) {
						nextFont = font;
						break;
					}
				}
			}

			if (nextFont == null)
				break;

			log.debug(loader.getName() + " timed out - starting a new one with '" + nextFont.getFamily() + "'");
		}

		List result;
		// Copied under the set's lock because an abandoned loader thread may still be adding to
		// it.
		synchronized (fixedFonts) {
			result = new ArrayList(fixedFonts);
		}

		Collections.sort(result);
		return result;
	}
}
