package norterex;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.JLabel;

/**
 * Label with a color swatch in front of its caption. A click on the enabled label lets the user
 * choose another color, which is handed to {@link #applyColor}; {@link #setColor} only shows one.
 */
abstract class ColorLabel extends JLabel {
	private final ColorSwatchIcon swatch = new ColorSwatchIcon();

	protected ColorLabel(String title) {
		super(title);
		setIcon(swatch);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				chooseColor();
			}
		});
	}

	/**
	 * Takes a color the user chose, or one set from outside.
	 */
	protected abstract void applyColor(Color color);

	public Color getColor() {
		return swatch.getColor();
	}

	public void setColor(Color color) {
		swatch.setColor(color);
		repaint();
	}

	private void chooseColor() {
		if (!isEnabled()) {
			return;
		}
		// A cancelled chooser returns null and leaves the color as it is.
		Color color = JColorChooser.showDialog(this, getText(), getColor());
		if (color != null) {
			applyColor(color);
		}
	}
}
