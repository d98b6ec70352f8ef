package norterex;

import java.awt.Font;

import javax.swing.UIManager;

public final class UiFonts {
	public static Font getEmphasizedFont() {
		Object f1 = UIManager.getFont("EmphasizedSystemFont");
		if (f1 != null) {
			return (Font) f1;
		}

		// derive bold version from 'Label.font'
		Font f2 = UIManager.getFont("Label.font");
		// Assumes Label.font is present when the emphasized font is missing.
		return f2.deriveFont(f2.BOLD);
	}

	public static Font getSmallFont() {
		Object f1 = UIManager.getFont("SmallSystemFont");
		if (f1 != null) {
			return (Font) f1;
		}

		// derive small version from 'Label.font'
		Font f2 = UIManager.getFont("Label.font");
		float size = f2.getSize2D();
		// Small sizes drop one point and larger ones scale: 11 gives 10, 14 gives 12.6.
		size = size <= 11 ? (size - 1) : size * 0.9f;
		return f2.deriveFont(size);
	}

	public static Font getSystemFont() {
		Object f1 = UIManager.getFont("SystemFont");
		if (f1 != null) {
			return (Font) f1;
		} else {
			// fallback: use Label.font
			return (Font) UIManager.getFont("Label.font");
		}
	}

	/**
	 * Page titles: the emphasized font, one third larger, e.g. 12 gives 16.
	 */
	public static Font getTitleFont() {
		Font f = getEmphasizedFont();
		return f.deriveFont(f.getSize2D() * 4 / 3);
	}

	public static Font getHeadingFont() {
		return getEmphasizedFont();
	}

	public static Font getTextFont() {
		return getSystemFont();
	}

	public static Font getHintFont() {
		return getSmallFont();
	}

	/**
	 * A monospaced font of the size of the system font, for texts whose columns must line up.
	 */
	public static Font getFixedFont() {
		return new Font(Font.MONOSPACED, Font.PLAIN, getSystemFont().getSize());
	}
}
