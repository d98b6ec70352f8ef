/*
 * Flat Metal button look whose single shared instance paints a bevelled background chosen from the
 * button model's state. After the background, the normal Metal painting draws the text, the icon
 * and a dotted focus ring. Text-only buttons get a preferred width of at least 85 pixels. The
 * minimum and maximum widths stretch by the flexibility of the HTML view that Swing keeps for HTML
 * labels. A custom button listener is installed, along with one property listener that every
 * button shares.
 */
package norterex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.View;

public class FlatButtonUI extends MetalButtonUI {
	/**
	 * Every button uses this one instance, so the UI keeps no per-button state beyond the shared
	 * propertyListener.
	 */
	private static final FlatButtonUI INSTANCE = new FlatButtonUI();

	public static ComponentUI createUI(JComponent c) {
		return INSTANCE;
	}

  /**
   * Nothing is drawn unless the content area is filled. If armed and pressed, it uses the
   * UIManager color under propName plus "select". If selected, it uses the selected color only
   * while enabled. If enabled and armed but not pressed, it uses the armed color. Any other
   * enabled state also gets the armed color, but only on buttons with rollover disabled.
   */
  public static void paintBackground(AbstractButton b, Graphics2D g, String propName) {
		if (b.isContentAreaFilled()) {
			ButtonModel model = b.getModel();
			Dimension d = b.getSize();

			if (model.isArmed() && model.isPressed()) {
				paintRoundedBackground(UIManager.getColor(propName + "select"), g, d);
			} else if (model.isSelected()) {
				if (model.isEnabled()) {
					paintRoundedBackground(getSelectedColor(), g, d);
				}	
			}	else if (model.isEnabled()) {
				if (model.isArmed() && !model.isPressed()) {
					paintRoundedBackground(getArmedColor(), g, d);
				} else {
					if (!b.isRolloverEnabled())
						paintRoundedBackground(getArmedColor(), g, d);
				}
			}
		}
  }

	protected static Color getArmedColor() {
		return ColorUtil.adjustSaturationAndBrightness(MetalLookAndFeel.getControl(), .5, 1.05);
	}

	protected void installListeners(AbstractButton b) {
		super.installListeners(b);
		// Added after the standard listeners; uninstallListeners removes it first, in the reverse
		// order.
		b.addPropertyChangeListener(propertyListener);
	}

	protected void uninstallListeners(AbstractButton b) {
		b.removePropertyChangeListener(propertyListener);
		super.uninstallListeners(b);
	}

	protected BasicButtonListener createButtonListener(AbstractButton b) {
		// Replaces the basic listener with a rollover-aware one for every button this UI installs
		// on.
		return new RolloverButtonListener(b);
	}

	public Dimension getMinimumSize(JComponent c) {
		// Shrinks by how far the HTML view can narrow: a preferred width of 120 with HTML spans of
		// 100 preferred and 60 minimum gives 80.
		Dimension result = getPreferredSize(c);

		// Swing keeps the rendered HTML view under the client property "html" when the button text
		// is HTML; plain text leaves it null.
		View v = (View) c.getClientProperty("html");
		if (v != null) {
			result.width -= (v.getPreferredSpan(View.X_AXIS) - v.getMinimumSpan(View.X_AXIS));
		}

		return result;
	}

	public Dimension getPreferredSize(JComponent c) {
		AbstractButton b = (AbstractButton) c;
		Dimension result = BasicGraphicsUtils.getPreferredButtonSize(b, b.getIconTextGap());
		if (hasOnlyText(b)) {
			// A text-only button that would be 40 pixels wide reports 85, while buttons with an
			// icon keep their computed size.
			result.width = Math.max(result.width, 85);
		}
		return result;
	}

	public Dimension getMaximumSize(JComponent c) {
		Dimension result = getPreferredSize(c);

		View v = (View) c.getClientProperty("html");
		if (v != null) {
			// Grows by the gap between the HTML view's maximum and preferred spans, the mirror of
			// getMinimumSize.
			result.width += (v.getMaximumSpan(View.X_AXIS) - v.getPreferredSpan(View.X_AXIS));
		}

		return result;
	}

	/**
	 * Left empty because paintBackground already draws the pressed state; the Metal pressed fill
	 * would otherwise cover it.
	 */
	protected void paintButtonPressed(Graphics g, AbstractButton b) {}

	public void paint(Graphics g, JComponent c) {
    // The background must come first, because super.paint then draws the icon, the text and the
    // focus over it.
    paintBackground((AbstractButton) c, (Graphics2D) g, getPropertyPrefix());
    super.paint(g, c);
	}

	protected void paintFocus(Graphics g,
		AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect)
	{
		if (!b.isEnabled())
			return;
		paintFocusRing(g, b);
	}

	protected final void paintFocusRing(Graphics g, AbstractButton b) {
		if (!b.isEnabled())
			return;

		g.setColor(getFocusColor());
    Dimension d = b.getSize();
		// Inset three pixels from the top and left and four from the bottom and right: a 100x30
		// button passes 93 and 23.
		DottedBorder.drawDottedRect(g, 3, 3, d.width - 4 - 3, d.height - 4 - 3);
	}

	private boolean hasOnlyText(AbstractButton b) {
		String text = b.getText();
		// An empty string counts as no text, so a button with only an icon, or with neither, is
		// not widened.
		return text != null && text.length() > 0 && b.getIcon() == null;
	}

	/**
	 * A single listener serves every button, because the UI instance itself is shared.
	 */
	private final PropertyChangeListener propertyListener = new ButtonMarginUpdater(this);

	private static void paintRoundedBackground(Color color, Graphics2D g, Dimension d) {
		g.setColor(color);
    // Inset one pixel on every side: a 100x30 button is filled from (1,1) with 98x28.
    BevelPainter.fillBevel(g, 1, 1, d.width - 1 - 1, d.height - 1 - 1, 2);
	}

	private static Color getSelectedColor() {
		// Uses the same control base as the armed color, but with factors .7 and 1.3.
		return ColorUtil.adjustSaturationAndBrightness(MetalLookAndFeel.getControl(), .7, 1.3);
	}
}
