/*
 * Metal check-box look shared by every check box through one static instance; it installs a
 * rollover button listener and draws its own dotted focus rectangle.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalCheckBoxUI;

public class CheckBoxFocusUI extends MetalCheckBoxUI {

    private static final CheckBoxFocusUI INSTANCE = new CheckBoxFocusUI();

    public static ComponentUI createUI(JComponent c) {
        return INSTANCE;
    }

    protected BasicButtonListener createButtonListener(AbstractButton b) {
        return new RolloverButtonListener(b);
    }

    /**
     * Captured in paint so that paintFocus, which gets no component, knows whether to draw; paint
     * is synchronized because the one instance is shared.
     */
    private boolean enabled;

    public synchronized void paint(Graphics g, JComponent c) {
        enabled = c.isEnabled();

        super.paint(g, c);
    }

    protected void paintFocus(Graphics g, Rectangle b, Dimension d) {
        if (!enabled) return;
        g.setColor(getFocusColor());
        // The rectangle starts 2 px left of and 1 px above the focus bounds, and grows by 2 px in
        // width and height.
        DottedBorder.drawDottedRect(g, b.x - 2, b.y - 1, b.width + 2, b.height + 2);
    }
}
