/*
 * Starts a type-ahead search popup on a Swing component. The constructor attaches key,
 * enabled-property and focus listeners. Key events reach handleKeyEvent, which hands them to an
 * open popup or else opens a new one seeded with a typed character or pasted clipboard text.
 * Subclasses implement caret offset access and lookup, and getCaretOffset supplies each new
 * popup's starting offset.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public abstract class TypeAheadHandler {

    final JComponent component;
    private SearchPopup popup;

    protected abstract int getCaretOffset();

    protected abstract void setCaretOffset(int i);

    protected abstract int lookup(String s, int i, int j);

    protected TypeAheadHandler(JComponent component) {
        this.component = Checks.notNull(component);
        component.addKeyListener(new KeyPressForwarder(this));
        component.addPropertyChangeListener("enabled", new EnabledStateListener(this));
        component.addFocusListener(new CommitOnFocusLost(this));
    }

    /**
     * Dismisses the popup but keeps the reference, unlike dismissPopup, which also clears it.
     */
    protected void hidePopup() {
        if (popup == null) {
            return;
        } else {
            popup.dismiss();
            return;
        }
    }

    final void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    final void handleKeyEvent(KeyEvent event) {
        if (event.isConsumed())
            return;
        // While a popup exists, it takes every unconsumed key event, so no new popup starts.
        if (popup != null) {
            popup.processKeyEvent(event);
            return;
        }
        // The paste shortcut is Meta+V on macOS and Ctrl+V elsewhere, on key press. Flavor and IO
        // failures are ignored, and the event is consumed even when the clipboard is empty.
        if ((Platform2.isMacOs() ? event.isMetaDown() : event.isControlDown()) && event.getKeyCode() == KeyEvent.VK_V && event.getID() == KeyEvent.KEY_PRESSED) {
            Transferable transferable = UiUtils.getClipboardContents(this);
            if (transferable != null)
                try {
                    showPopup(transferable.getTransferData(DataFlavor.stringFlavor).toString());
                }
                catch (UnsupportedFlavorException e) { }
                catch (IOException e) { }
            event.consume();
            return;
        }
        // Only unmodified KEY_TYPED events with a typeable character open a popup.
        if (!((event.isAltDown() | event.isControlDown()) | event.isMetaDown()) && event.getID() == KeyEvent.KEY_TYPED) {
            char typed = event.getKeyChar();
            if (isTypeable(typed)) {
                showPopup(String.valueOf(typed));
                event.consume();
            }
        }
    }

    private void showPopup(String input) {
        JRootPane rootPane = component.getRootPane();
        // Without a root pane there is nowhere to show the popup, so any existing one is dropped.
        if (rootPane == null) {
            dismissPopup();
            return;
        }
        JLayeredPane layeredPane = rootPane.getLayeredPane();
        popup = new SearchPopup(this, layeredPane, input, getCaretOffset());
        Dimension popupSize = popup.getPreferredSize();
        Point position = component.getParent().getLocationOnScreen();
        SwingUtilities.convertPointFromScreen(position, layeredPane);
        // The popup sits above the parent's top-left corner, clamped to y ≥ 0; for example, a
        // parent at y 10 with a popup height of 30 gives y 0.
        position.y = Math.max(0, position.y - popupSize.height);
        popup.setLocation(position);
    }

    /**
     * Accepts letters and digits in any script plus printable ASCII 33 to 126, so a space (32)
     * never starts a search.
     */
    private static boolean isTypeable(char character) {
        if (Character.isLetterOrDigit(character))
            return true;
        else
            return character > 32 && character < 127;
    }

}
