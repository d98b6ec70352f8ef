/*
 * A scroll pane whose own parts never take keyboard focus: the pane, its viewport and both scroll
 * bars are unfocusable, and a mouse press moves focus to the viewed component instead. A popup
 * trigger shows the menu from createContextMenu, which returns null here, so only subclasses that
 * override it get a menu. The viewport is a ScrollViewport.
 */
package norterex;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JViewport;

public class VerticalScrollPane extends WheelScrollPane {

    public static VerticalScrollPane create(JComponent view, Dimension fixedSize) {
        VerticalScrollPane pane = new VerticalScrollPane(view);
        UiUtils.setFixedSize(pane, fixedSize);
        return pane;
    }

    public VerticalScrollPane(JComponent view) {
        super(view);
        // Must be constructed on the event dispatch thread.
        EdtUtil.assertEdt();
        setFocusable(false);
        getViewport().setFocusable(false);
        // Enabling mouse events makes processMouseEvent run even when no mouse listener is
        // attached.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    @Override
    public JScrollBar createHorizontalScrollBar() {
        JScrollBar bar = super.createHorizontalScrollBar();
        bar.setFocusable(false);
        return bar;
    }

    @Override
    public JScrollBar createVerticalScrollBar() {
        JScrollBar bar = super.createVerticalScrollBar();
        bar.setFocusable(false);
        return bar;
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        if (PopupUtil.isPopupTrigger(this, e)) {
            JPopupMenu menu = createContextMenu();
            if (menu != null) {
                menu.show(this, e.getX(), e.getY());
            }
        }
        else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            getViewport().getView().requestFocusInWindow();
        }
        // The event is still passed to super afterwards, so registered listeners receive it as
        // well.
        super.processMouseEvent(e);
    }

    @Override
    protected final JViewport createViewport() {
        return new ScrollViewport(this);
    }

    protected JPopupMenu createContextMenu() {
        return null;
    }
}
