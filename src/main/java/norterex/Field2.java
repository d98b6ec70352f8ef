package norterex;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.View;

/**
 * Read-only text shown like a label in forms: plain text wraps at word boundaries to a given
 * width, or stays on its lines when no width is given.
 */
public final class Field2 extends JTextArea {

	/**
	 * The width the text wraps at, 0 or less for no wrapping.
	 */
	private final int wrapWidth;

	private Field2(String text, Font font, int wrapWidth) {
		super(text);
		this.wrapWidth = wrapWidth;
		setEditable(false);
		setFocusable(false);
		setOpaque(false);
		setBorder(UiUtils.emptyBorder);
		setLineWrap(wrapWidth > 0);
		setWrapStyleWord(true);
		// No caret margin: the text view then gets the whole wrap width getPreferredSize measures at.
		putClientProperty("caretWidth", Integer.valueOf(0));
		setFont(font != null ? font : UIManager.getFont("Label.font"));
		setForeground(UIManager.getColor("Label.foreground"));
		setDisabledTextColor(UIManager.getColor("Label.disabledForeground"));
	}

	/**
	 * Text wrapped at width pixels.
	 */
	public static Field2 create(String text, Font font, int width) {
		return new Field2(text, font, width);
	}

	/**
	 * Text kept on its own lines.
	 */
	public static Field2 create(String text, Font font) {
		return new Field2(text, font, 0);
	}

	public static JComponent createLabel(String text, Font font) {
		return create(text, font);
	}

	public static JComponent createLabel(String text, Font font, int width) {
		return create(text, font, width);
	}

	public static JComponent createWrappedLabel(String text, Font font, int width) {
		return create(text, font, width);
	}

	public static JComponent createTextArea(String text, Font font, int width) {
		return create(text, font, width);
	}

	public static JComponent wrapText(String text, Font font, int width) {
		return create(text, font, width);
	}

	/**
	 * A single line title.
	 */
	public static JComponent createTitleLabel(String text, Font font) {
		JLabel label = new JLabel(text);
		if (font != null) {
			label.setFont(font);
		}
		return label;
	}

	/**
	 * HTML text laid out by a label at the given width.
	 */
	public static JComponent createHtmlLabel(String html, Font font, int width) {
		JLabel label = new JLabel("<html><body style='width: " + width + "px'>" + html + "</body></html>");
		if (font != null) {
			label.setFont(font);
		}
		return label;
	}

	/**
	 * With a wrap width, the width is that width and the height what the wrapped text needs.
	 */
	@Override
	public Dimension getPreferredSize() {
		if (wrapWidth <= 0 || isPreferredSizeSet()) {
			return super.getPreferredSize();
		}
		Insets insets = getInsets();
		View root = getUI().getRootView(this);
		root.setSize(wrapWidth - insets.left - insets.right, Integer.MAX_VALUE);
		int height = (int) Math.ceil(root.getPreferredSpan(View.Y_AXIS));
		return new Dimension(wrapWidth, height + insets.top + insets.bottom);
	}

	@Override
	public Dimension getMinimumSize() {
		return wrapWidth > 0 && !isMinimumSizeSet() ? getPreferredSize() : super.getMinimumSize();
	}
}
