package norterex;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Panel that allows switching between components. Only visible component is displayed.
 *
 */
public final class StackPanel extends JPanel {
    private ComponentVisitor listener;

    /**
     * FillLayout sizes each child to the panel; visibility alone decides which child shows.
     */
    public StackPanel() {
        setLayout(new FillLayout());
        setFocusable(false);
    }

    /**
     * Returns the currently visible component.
     *
     * @return the visible panel or null.
     */
    public Component getVisibleComponent() {
        // The first visible child is reported; if several are visible, the lowest index wins.
        int visibleIndex = indexOfVisibleComponent();
        if (visibleIndex == -1) {
            return null;
        }
        return getComponent(visibleIndex);
    }

    /**
     * Sets the only listener.
     *
     * @param v listener
     */
    public void setListener(ComponentVisitor v) {
        listener = v;
    }

    /**
     * Shows the specified component.
     * This component must already be added to this panel.
     */

    public void showComponent(Component c) {
        Checks.notNull(c);
        // The component must already be a child of this panel.
        Checks.check(c.getParent() == this);

        // nothing to do?
        Component current = getVisibleComponent();
        // No switch means the listener is not notified.
        if (current == c) {
            return;
        }

        // switch
        if (current != null) {
            current.setVisible(false);
        }
        c.setVisible(true);
        // Layout and painting are refreshed after the visibility change.
        revalidate();
        repaint();
        // The listener hears only actual switches, and only after the new component is visible.
        if (listener != null) {
            listener.visit(c);
        }
    }

    private int indexOfVisibleComponent() {
        int count = getComponentCount();
        for (int i = 0; i < count; ++i) {
            Component c = getComponent(i);
            if (c.isVisible()) {
                return i;
            }
        }
        return -1;
    }
}
