/*
 * Listens on a JTree for mouse, motion and component events. While the pointer rests on a row that
 * qualifies, it swaps its own transparent TreeRowPainter into the root pane as glass pane. The
 * previous glass pane is put back on exit, or when the tree moves, resizes, shows or hides.
 * findRootPaneAt picks the row and records hoverPath, hoverRow and hoverBounds, and a non-null
 * currentGlassPane marks the painter as installed.
 */
package norterex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTree;
import javax.swing.RootPaneContainer;
import javax.swing.event.MouseInputAdapter;
import javax.swing.tree.TreePath;

/**
 * Uses a glass pane to show tree rows that are cut off at the right edge while hovering over them.
 */
public final class TreeHoverListener extends MouseInputAdapter implements ComponentListener {

	/**
	 * Attaching goes only through this method, since the constructor is private.
	 */
	public static void install(JTree tree) {
		Checks.notNull(tree);
		
		TreeHoverListener listener = new TreeHoverListener(tree);
		
		tree.addMouseListener(listener);
		tree.addMouseMotionListener(listener);
		tree.addComponentListener(listener);
	}

	/**
	 * The painter is given this listener, whose hover fields are package-visible.
	 */
	private final JComponent glassPane = new TreeRowPainter(this);
	final JTree tree;
	/**
	 * Holds the root pane's original glass pane while the painter is installed, and null
	 * otherwise.
	 */
	private Component currentGlassPane;
	TreePath hoverPath;
	int hoverRow;
	Rectangle hoverBounds;

	private TreeHoverListener(JTree tree) {
		this.tree = tree;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		clearGlassPane();
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		clearGlassPane();
	}

	@Override
	public void componentShown(ComponentEvent e) {
		clearGlassPane();
	}

	@Override
	public void componentHidden(ComponentEvent e) {
		clearGlassPane();
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// When a qualifying row is found, the hover fields are updated as a side effect.
		JRootPane rootPane = findRootPaneAt(e.getX(), e.getY());
		if (rootPane == null) {
			clearGlassPane();
		} else if (currentGlassPane != null) {
			rootPane.repaint();
		} else {
			// Saved before replacing so clearGlassPane can restore it later.
			currentGlassPane = rootPane.getGlassPane();

			// Non-opaque so the window content stays visible beneath the painter.
			glassPane.setOpaque(false);
			rootPane.setGlassPane(glassPane);

			glassPane.setVisible(true);
			glassPane.repaint();
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (currentGlassPane != null) {
			findRootPane().repaint();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (currentGlassPane != null) {
			findRootPane().repaint();
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		clearGlassPane();
	}

	private JRootPane findRootPane() {
		JRootPane rootPane = null;
		// The loop walks to the top and keeps the last match, so the outermost root pane wins; a
		// tree in an internal frame inside a JFrame yields the JFrame's root pane. No ancestor
		// gives null.
		for (Container container = tree.getParent(); container != null; container = container.getParent()) {
			if (container instanceof RootPaneContainer) {
				rootPane = ((RootPaneContainer)container).getRootPane();
			} else if (container instanceof JRootPane) {
				rootPane = (JRootPane)container;
			}
		}
		return rootPane;
	}

	private JRootPane findRootPaneAt(int mouseX, int mouseY) {
		// These locals shadow the fields, so the fields change only after every check passes.
		TreePath hoverPath = tree.getPathForLocation(mouseX, mouseY);
		if (hoverPath == null) return null;

		int hoverRow = tree.getRowForPath(hoverPath);
		if (hoverRow < 0) return null;

		Rectangle hoverBounds = tree.getPathBounds(hoverPath);
		if (hoverBounds == null) return null;

		// the row must be fully visible vertically
		Rectangle visibleRect = tree.getVisibleRect();
		// Example: with visible y 0, height 100 and row height 20, rows at y 0 through 80 pass,
		// and a row at y 90 is partly hidden and rejected.
		if (!MathUtil2.inRange(visibleRect.y, hoverBounds.y, visibleRect.y + visibleRect.height - hoverBounds.height))
			return null;
		// and start inside the visible area but end beyond its right edge
		if (!MathUtil2.inRange(visibleRect.x + visibleRect.width - hoverBounds.width + 1, hoverBounds.x, visibleRect.x + visibleRect.width - 1))
			return null;

		// Example: with visible x 0, width 200 and row width 150, x must lie between 51 and 199,
		// so a row from 60 to 210 qualifies while one from 40 to 190 fits and is skipped.
		this.hoverPath = hoverPath;
		this.hoverRow = hoverRow;
		this.hoverBounds = hoverBounds;

		return findRootPane();
	}

	private void clearGlassPane() {
		if (currentGlassPane != null) {
			// The painter is hidden before the original pane is restored; the hover fields are
			// cleared even when nothing was installed.
			glassPane.setVisible(false);

			JRootPane rootPane = findRootPane();
			rootPane.setGlassPane(currentGlassPane);

			currentGlassPane = null;
		}

		hoverPath = null;
		hoverBounds = null;
	}
}
