package norterex;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicHTML;

/**
 * Label used as a rubber stamp by cell renderers. As with the standard Swing cell renderers,
 * validation, repaint requests and the property-change events that only a live component needs
 * are dropped; the events the label UI needs to lay out its text (and HTML view) still pass.
 */
public abstract class RendererLabel extends JLabel {

	protected RendererLabel() {
		super();
	}

	@Override
	public void invalidate() {
	}

	@Override
	public void validate() {
	}

	@Override
	public void revalidate() {
	}

	@Override
	public void repaint(final long tm, final int x, final int y, final int width, final int height) {
	}

	@Override
	public void repaint(final Rectangle r) {
	}

	@Override
	public void repaint() {
	}

	@Override
	protected void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
		// Text changes rebuild the HTML view; font and foreground changes matter only to an HTML
		// view.
		if ("text".equals(propertyName)
				|| "labelFor".equals(propertyName)
				|| "displayedMnemonic".equals(propertyName)
				|| (("font".equals(propertyName) || "foreground".equals(propertyName))
						&& oldValue != newValue
						&& getClientProperty(BasicHTML.propertyKey) != null)) {
			super.firePropertyChange(propertyName, oldValue, newValue);
		}
	}

	@Override
	public void firePropertyChange(final String propertyName, final boolean oldValue, final boolean newValue) {
	}
}
