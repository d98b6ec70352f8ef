/*
 * Makes the rows of a scroll bar overlay clickable. Moving over a row shows a hand cursor.
 * Clicking or dragging scrolls the owning DocumentViewport to that row and focuses its text view.
 * Hit testing allows two pixels of vertical slack.
 */
package norterex;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

final class LinkMouseHandler extends MouseInputAdapter {
    private final ScrollBarOverlay host;

    public static void install(ScrollBarOverlay view) {
        // One instance serves as both the mouse and the motion listener.
        LinkMouseHandler listener = new LinkMouseHandler(view);
        view.addMouseListener(listener);
        view.addMouseMotionListener(listener);
    }

    private LinkMouseHandler(ScrollBarOverlay view) {
        this.host = view;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        Cursor cursor = findTokenNear(e) != null
                ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
                : Cursor.getDefaultCursor();

        this.host.setCursor(cursor);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // Dragging reuses the click path, so the view follows the pointer while the button is
        // held.
        mouseClicked(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        final TextLine tc = findTokenNear(e);
        if (tc == null) return;

        DocumentViewport sw = this.host.getOwner();

        // scroll to the clicked line
        final ThresholdConfig options;
        Item2 viewState = sw.getViewState();
        // A ConfigResolver view state chooses the scroll settings; otherwise the line is centred
        // with threshold 0.5 and no token constraint, which puts the caret at line start.
        if (viewState instanceof ConfigResolver) {
            options = ((ConfigResolver) viewState).resolve(new TcPair(tc, tc));
        } else {
            options = new ThresholdConfig(new TcPair(tc, tc), 0.5, null, 0, 0);
        }
        sw.scrollToRegion(options);

        // focus to view
        sw.getTextView().requestFocusInWindow();
    }

    /**
     * Probes offsets in the order 0, +1, -1, +2, -2 and returns the first row found.
     */
    private TextLine findTokenNear(MouseEvent e) {
        // try the exact y first, then up to 2 pixels below and above
        for (int i = 0; i <= 2; i++) {
            TextLine tc = findTokenAtOffset(e, i);
            if (tc != null) return tc;
            if (i != 0) {
                tc = findTokenAtOffset(e, -i);
                if (tc != null) return tc;
            }
        }

        return null;
    }

    private TextLine findTokenAtOffset(MouseEvent e, int yOffset) {
        int y = e.getY() + yOffset;
        return this.host.getRowAt(y);
    }
}
