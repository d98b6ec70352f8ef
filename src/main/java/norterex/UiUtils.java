/*
 * Static Swing and AWT helpers for window placement, rectangle arithmetic, focus search, sizing,
 * key bindings, clipboard access and HTML panes. Placement runs from centerOnScreen through
 * centerIn to centeredPoint. boundsOnScreen goes through maxBoundsFor, screenBoundsAt and
 * clampInto to keep a rectangle on one screen. The focus helpers share findFocusTarget, which
 * searches children depth first for an enabled, visible, focusable component that is not a label.
 * The class keeps no state beyond a logger and one shared empty border.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.MissingResourceException;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;
import javax.swing.text.html.HTMLEditorKit;

public final class UiUtils {
	/**
	 * Used only by the clipboard helpers; the other methods look up their logger by name on each
	 * call.
	 */
	private static final TraceLogger log = ServiceLocator.find("q.ui.utils");

	/**
	 * One zero-inset border object, handed to every caller who uses this field.
	 */
	public static final EmptyBorder emptyBorder = new EmptyBorder(0, 0, 0, 0);
	/**
	 * position component on the screen of its graphics configuration,
	 * or within the maximum window bounds if it has none
	 */
	public static void centerOnScreen (Component component) {
		Rectangle workingArea;
		// A component that has no graphics configuration yet falls back to the maximum window
		// bounds of the local environment.
		if (component.getGraphicsConfiguration() != null)
			workingArea = component.getGraphicsConfiguration().getBounds();
		else
			workingArea = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		centerIn(component, workingArea);
	}

	/**
	 * position component in the center of the given rectangle
	 */
	public static void centerIn (Component component, Rectangle rect) {
		Dimension componentSize = component.getSize();
		// A component not yet laid out has width zero, so its preferred size is used. Only the
		// width is tested, so a zero height with a positive width still keeps the current size.
		if (componentSize.width > 0)
			;
		else
			componentSize = component.getPreferredSize();
		component.setLocation(centeredPoint(componentSize, rect));
	}
	/**
	 * find point for which component will be centered horizontally in the given rectangle,
	 * with a third of the free vertical space above it
	 */
	public static Point centeredPoint (Dimension componentSize, Rectangle rect) {
		// Example: a 300x200 component in a 1200x800 area at the origin gets x = (1200-300)/2 =
		// 450 and y = (800-200)/3 = 200, leaving 200 pixels above and 400 below. A component
		// larger than the area gets negative offsets and starts left of or above it.
		final int GOLDENS_DIV = 3;
		int x = rect.x + (rect.width - componentSize.width) / 2;
		int y = rect.y + (rect.height - componentSize.height) / GOLDENS_DIV;
		return new Point(x, y);
	}

	/**
	 * Moves rect so that it is fully visible on the screen containing its center,
	 * if it fits there; otherwise returns it unchanged.
	 */
	public static Rectangle boundsOnScreen (Rectangle rect) {
		return maxBoundsFor(rect, centerOf(rect));
	}

	/**
	 * Moves rect without resizing it: first so its right and bottom edges fit inside maxBounds,
	 * then so its left and top do, so the left and top win when rect is the larger. Example:
	 * (900,0,300,100) in (0,0,1000,800) has its right edge at 1200, so x becomes 700. The same
	 * object is returned when nothing moves, otherwise a new one.
	 */
	public static Rectangle clampInto (Rectangle rect, Rectangle maxBounds) {
		int xLeft = rect.x;
		int yTop = rect.y;
		int xRight = rect.x + rect.width;
		int yBottom = rect.y + rect.height;

		int maxRight = maxBounds.x + maxBounds.width;
		int maxBottom = maxBounds.y + maxBounds.height;

		xLeft = xRight > maxRight ? maxRight - rect.width : xLeft;
		yTop = yBottom > maxBottom ? maxBottom - rect.height : yTop;
		xLeft = Math.max(xLeft, maxBounds.x);
		yTop = Math.max(yTop, maxBounds.y);

		if (xLeft == rect.x && yTop == rect.y)
			return rect;
		return new Rectangle(xLeft, yTop, rect.width, rect.height);
	}

	private static Rectangle maxBoundsFor (Rectangle rect, Point center) {
		// The screen is the one holding rect's center; a rect wider or taller than that screen is
		// returned unmoved rather than clamped.
		Rectangle maxBounds = screenBoundsAt(center);
		ServiceLocator.find("q.ui").debug("maxBounds " + maxBounds);
		if (maxBounds == null)
			return rect;
		if (rect.width <= maxBounds.width && rect.height <= maxBounds.height)
			return clampInto(rect, maxBounds);
		return rect;
	}

	private static Point centerOf (Rectangle rect) {
		return new Point(rect.x + rect.width / 2, rect.y + rect.height / 2);
	}

	public static void clampPoint (Point point, Rectangle max) {
		point.x = MathUtil2.clamp(max.x, point.x, max.x + max.width);
		point.y = MathUtil2.clamp(max.y, point.y, max.y + max.height);
	}

	/**
	 * Despite the parameter names, toInclude is the one that grows, to cover the top-left and
	 * bottom-right corners of focus; focus is only read.
	 */
	public static void growToInclude (Rectangle focus, Rectangle toInclude) {
		includePoint(focus.x, focus.y, toInclude);
		includePoint(focus.x + focus.width, focus.y + focus.height, toInclude);
	}

	/**
	 * A point left of or above rect pushes that edge out and adds the difference to the size. A
	 * point past the far edge sets the size so the far edge reaches it. Example: rect (10,10,5,5)
	 * with x=20 gets width 20-10 = 10.
	 */
	public static void includePoint (int x, int y, Rectangle rect) {
		if (x < rect.x) {
			rect.width += rect.x - x;
			rect.x = x;
		} else if (x > rect.x + rect.width) {
			rect.width = x - rect.x;
		}

		if (y < rect.y) {
			rect.height += rect.y - y;
			rect.y = y;
		} else if (y > rect.y + rect.height) {
			rect.height = y - rect.y;
		}
	}

	/**
	 * Activates all elements of component hierarchy.
	 */
	public static void bringToFront(Component component) {
		EdtUtil.assertEdt();

		Component parent = null;
		if (component == null)
			return;
		// At each level the parent shows the child below it: an internal frame comes to front, a
		// tabbed pane selects its tab, a StackPanel shows it. The update step reads
		// component.getParent() after component has become parent, so the walk climbs one level
		// per pass.
		for (parent = component.getParent(); parent !=  null; parent = component.getParent()) {
			if (parent instanceof JInternalFrame) {
				((JInternalFrame)parent).toFront();
			} else if (parent instanceof JTabbedPane) {
				((JTabbedPane)parent).setSelectedComponent(component);
			} else if (parent instanceof StackPanel) {
				((StackPanel)parent).showComponent(component);
			}
			component = parent;
		}
	}

	/**
	 * Packs the window, then enlarges it again so that component doesn't
	 * become smaller than it was before packing.
	 */
	public static void packKeepingSize(Window window, Component component) {
		EdtUtil.assertEdt();
		Dimension size = component.getSize();

		TraceLogger log = ServiceLocator.find("q.ui");
		if (log.isDebugEnabled())
			log.debug("size before pack: " + size);
		window.pack();

		Dimension packedSize = component.getSize();
		if (log.isDebugEnabled())
			log.debug("size after pack: " + packedSize);

		// Only shrinkage is undone, because each difference is floored at zero. Example: 400x300
		// before and 350x320 after adds 50 to the window width and nothing to its height.
		int heightDiff = Math.max(size.height - packedSize.height, 0);
		int widthDiff = Math.max(size.width - packedSize.width, 0);
		if (heightDiff != 0 || widthDiff != 0) {
			window.setSize(window.getWidth() + widthDiff, window.getHeight() + heightDiff);
			// validate lays out the window's children again at the enlarged size.
			window.validate();
		}
	}

	public static JComponent findFocusable (JComponent root) {
		return findFocusTarget(root, false);
	}

	/**
	 * With ignoreEditable false, a read-only text component is skipped and its children searched;
	 * with true it can be returned itself. Labels and non-focusable components are never returned,
	 * but their children are searched. A disabled or invisible component ends the search in its
	 * whole subtree.
	 */
	private static JComponent findFocusTarget(JComponent root, boolean ignoreEditable) {
		if (root == null)
			return null;
		if (!root.isEnabled() || !root.isVisible())
			return null;
		if (!root.isFocusable() || root instanceof JLabel)
			return findFocusableIn(root);
		if (root instanceof JTextComponent) {
			JTextComponent editor = (JTextComponent)root;
			if (!editor.isEditable() && !ignoreEditable)
				return findFocusableIn(root);
		}
		return root;
	}

	/**
	 * Find first component in that Container (searching its children recursively) that is focusable and enabled.
	 * @return focusable component, if any
	 */
	public static JComponent findFocusableIn(Container container) {
		JComponent focusable = null;
		// Children are tried in getComponents order. Children that are not JComponents are skipped
		// along with everything below them.
		for (Component component : container.getComponents()) {
			if (component instanceof JComponent) {
				focusable = findFocusTarget((JComponent)component, false);
				if (focusable != null)
					return focusable;
			}
		}
		return null;
	}

	public static void requestFocus(JComponent component) {
		// Unlike findFocusable, this accepts a read-only text component as the target; nothing
		// happens when no target is found.
		JComponent focusTarget = findFocusTarget(component, true);
		if (focusTarget != null)
			focusTarget.requestFocusInWindow();
	}

	public static void focusLater(JComponent component) {
		// A null component makes findFocusTarget return null, so this returns early. No request is
		// queued when the target already owns focus.
		component = UiUtils.findFocusable(component);
		if (component == null || component.isFocusOwner())
			return;
		SwingUtilities.invokeLater(new FocusRequest(component));
	}

	public static String asText(Object item) {
		String text = null;

		// Null gives null; a TextProvider supplies its own text; any other object goes through
		// String.valueOf.
		if (item == null)
			return null;
		if (item instanceof TextProvider)
			text = ((TextProvider)item).getText();
		else
			text = String.valueOf(item);

		return text;
	}

	public static Icon asIcon(Object item) {
		// IconProvider is checked before Icon, so an object that is both yields its provided icon;
		// null and other objects give null.
		if (item instanceof IconProvider)
			return ((IconProvider)item).getIcon();
		if (item instanceof Icon)
			return (Icon)item;
		return null;
	}

	public static Window windowOf(JComponent component) {
		// The walk starts at the parent and climbs until it meets a Window; a component not inside
		// any window gives null.
		Component parent = component.getParent();
		while (parent != null) {
			if (parent instanceof Window)
				return (Window)parent;
			parent = parent.getParent();
		}
		return null;
	}

	/**
	 * Fixes minimum and preferred size of the component to its current preferred size.
	 */
	public static void fixPreferredSize(JComponent component) {
		setFixedSize(component, component.getPreferredSize());
	}

	public static void setFixedSize(final JComponent component, Dimension size) {
		setSizes(component, size, size);
	}

	public static void setSizes(JComponent component, Dimension minimumSize, Dimension preferredSize) {
		Checks.notNull(component);
		Checks.notNull(minimumSize);
		Checks.notNull(preferredSize);
		// Minimum must not exceed preferred in either dimension; all checks run before either size
		// is set.
		Checks.check(preferredSize.width >= minimumSize.width);
		Checks.check(preferredSize.height >= minimumSize.height);
		component.setMinimumSize(minimumSize);
		component.setPreferredSize(preferredSize);
	}

	public static void setTextAndMeasure(JLabel label, String text) {
		String oldText = label.getText();

		try {
			label.setText(text);
			// The size is measured with the new text and kept, then the finally block puts back
			// the old text even if sizing throws.
			UiUtils.setFixedSize(label, label.getPreferredSize());
		} finally {
			// restore old text
			label.setText(oldText);
		}
	}

	public static ImageIcon loadIcon(String path) {
		// getResource resolves the path against this class, so a relative path is looked up in
		// this package and a leading slash starts at the classpath root.
		URL url = UiUtils.class.getResource(path);
		if (url == null)
			throw new MissingResourceException("Can't create URL (" + path + ")", "", path);
		return new ImageIcon(url);
	}

	public static Color normalizeColor(Color color) {
		if (!Platform2.isMacOs())
			return color;

		// On macOS the color is painted into a one-pixel RGB image and read back. The result is an
		// opaque Color with whatever RGB the rendering produced, with any alpha dropped.
		BufferedImage cbi = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);

		try {
			Graphics cbg = cbi.getGraphics();
			try {
				cbg.setColor(color);
				cbg.fillRect(0, 0, 1, 1);
			} finally {
				cbg.dispose();
			}
			int colorValue = cbi.getRGB(0, 0);
			Color result = new Color(colorValue);

			return result;
		} finally {
			cbi.flush();
		}
	}

	/**
	 *
	 * @param point - in screen coords
	 * @return bounds of the screen containing that point, the first screen's bounds
	 * if none contains it, or the maximum window bounds if there are fewer than two screens
	 */
	public static Rectangle screenBoundsAt(Point point) {
		TraceLogger log = ServiceLocator.find("q.ui");
		log.debug("point " + point);
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		Collection<GraphicsDevice> screenDevices = screenDevicesOf(ge);
		// With zero or one raster screen the maximum window bounds are used; these can leave out
		// areas such as task bars, unlike the device bounds used with several screens.
		if (screenDevices.size() < 2)
			return ge.getMaximumWindowBounds();

		Rectangle firstBounds = null;
		for (GraphicsDevice device : screenDevices) {
			Rectangle bounds = device.getDefaultConfiguration().getBounds();
			log.debug("Bounds on screen: " + bounds.toString());
			if (bounds.contains(point))
				return bounds;
			if (firstBounds == null)
				firstBounds = bounds;
		}
		// At least two devices are present here, so the first pass of the loop always sets
		// firstBounds.
		Checks.notNull(firstBounds);
		return firstBounds;
	}

	private static Collection<GraphicsDevice> screenDevicesOf(GraphicsEnvironment ge) {
		GraphicsDevice[] instances = ge.getScreenDevices();
		Collection<GraphicsDevice> result = new ArrayList<GraphicsDevice>(instances.length);
		// Keeps only raster screen devices, dropping printer and image-buffer devices.
		for (GraphicsDevice device : instances)
			if (device.getType() == GraphicsDevice.TYPE_RASTER_SCREEN)
				result.add(device);
		return result;
	}

	// util classes should not have public constructors
	private UiUtils() {
	}

	public static void bindAction(JComponent component, Action action) {
		// The key and name come from the action's properties and must both be non-null for the
		// checks below.
		KeyStroke accelerator = ActionProperties.getAcceleratorKey(action);
		Object name = ActionProperties.getName(action);
		bindActionKey(component, action, accelerator, name);
	}

	public static void bindActionKey(JComponent component, Action action, KeyStroke key, Object name) {
		bindActionKeyInput(component, action, key, name, JComponent.WHEN_FOCUSED);
	}

	public static void bindActionKeyInput(JComponent component,
			Action action, KeyStroke key, Object name, int when) {
		Checks.notNull(component);
		Checks.notNull(action);
		Checks.notNull(key);
		Checks.notNull(name);

		ActionMap actionMap = component.getActionMap();
		// A name already present in the action map is checked against first. The input map for the
		// given condition then maps key to name, replacing any earlier binding of that key there.
		Checks.check(actionMap.get(name) == null);
		actionMap.put(name, action);
		InputMap inputMap = component.getInputMap(when);
		inputMap.put(key, name);
	}

	public static boolean isDoubleLeftClick(MouseEvent evt) {
		// Requires exactly two clicks; a third click in the same run reports a count of three and
		// no longer matches.
		return evt.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(evt);
	}

	public static Dimension maxSize(Dimension a, Dimension b) {
		int w = Math.max(a.width, b.width);
		int h = Math.max(a.height, b.height);
		return new Dimension(w, h);
	}

	public static void restoreAndFront(Frame frame) {
		int state = frame.getExtendedState();
		// Only the iconified bit is cleared, so a maximized state is kept when the frame is
		// restored.
		if ((state & Frame.ICONIFIED) != 0)
			frame.setExtendedState(state & ~Frame.ICONIFIED);
		frame.toFront();
	}

	public static void convertPoint(Point point, Component from, Component to) {
		// The point is changed in place, going through screen coordinates from one component's
		// space to the other's.
		SwingUtilities.convertPointToScreen(point, from);
		SwingUtilities.convertPointFromScreen(point, to);
	}

	public static JTextField editorField(JComboBox combo) {
		// The cast requires the combo's editor component to be a JTextField; any other editor
		// throws ClassCastException.
		return (JTextField)combo.getEditor().getEditorComponent();
	}

	/**
	 * @param modifiers - consistent with getModifiers()
	 */
	public static boolean matchesKey(KeyStroke key, int modifiers, int keyCode) {
		// The stroke's modifiers are masked to the SHIFT, ALT, CTRL, ALT_GRAPH and META bits. The
		// given modifiers are compared as they are, so any extra bit in them prevents a match.
		// Example: a Ctrl+S stroke matches modifiers CTRL_MASK with key code VK_S.
		int ourModifiers = key.getModifiers() &
			(InputEvent.SHIFT_MASK | InputEvent.ALT_MASK | InputEvent.CTRL_MASK
				| InputEvent.ALT_GRAPH_MASK | InputEvent.META_MASK);
		return modifiers == ourModifiers && keyCode == key.getKeyCode();
	}

	public static void copyToClipboard(String s) {
		try {
			StringSelection contents = new StringSelection(s);
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			toolkit.getSystemClipboard().setContents(contents, contents);
		}
		catch (IllegalStateException e) {
			log.warn("Could not copy to clipboard", e);
			Toolkit.getDefaultToolkit().beep();
		}
	}

	public static Transferable getClipboardContents(Object requester) {
		try {
			return Toolkit.getDefaultToolkit().getSystemClipboard().getContents(requester);
		}
		catch (IllegalStateException e) {
			log.warn("Could not get clipboard content", e);
			Toolkit.getDefaultToolkit().beep();
			// Callers get null when the clipboard can't be read, as well as whatever getContents
			// itself returns.
			return null;
		}
	}

	/**
	 * Creates a non-editable html pane.
	 *
	 * fontSizeFactor > 1.0 to increase font size, null keeps the default size.
	 */

	public static JEditorPane createHtmlPane(Float fontSizeFactor) {
		JEditorPane pane = new HtmlEditorPane();
		pane.setEditorKit(new HTMLEditorKit());
		styleHtmlPane(fontSizeFactor, pane);
		return pane;
	}

	public static void styleHtmlPane(Float fontSizeFactor, JEditorPane pane) {
		pane.setEditable(false);
		// honorDisplayProperties makes the pane render with its component font, here the TextArea
		// font, instead of the HTML default. Example: a factor of 1.5 turns a 12-point base font
		// into 18 points.
		pane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
		Font baseFont = UIManager.getFont("TextArea.font");
		Font font = fontSizeFactor == null ? baseFont :
			baseFont.deriveFont(baseFont.getSize2D() * fontSizeFactor);
		pane.setFont(font);
	}

	public static boolean isShowingChain (Component component) {
		Checks.notNull(component);

		// Only the visibility flags along the parent chain are checked, so a component whose chain
		// never reaches a window still returns true if every component on it is visible.
		for (; component != null; component = component.getParent())
			if (!component.isVisible())
				return false;
		return true;
	}
}
