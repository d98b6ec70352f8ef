/*
 * Windows radio-button look that draws its focus rectangle only for enabled buttons. One shared
 * instance serves every button, so paint records the enabled state of the button being painted in
 * a field that paintFocus reads during super.paint. paint is synchronized so that two paints
 * cannot interleave on that field.
 */
package norterex;

import com.sun.java.swing.plaf.windows.WindowsRadioButtonUI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class CustomRadioButtonUI extends WindowsRadioButtonUI {
    private static final CustomRadioButtonUI instance = new CustomRadioButtonUI();
    private boolean enabled;

    public static ComponentUI createUI(JComponent c) {
        return instance;
    }

    @Override
    public synchronized void paint(Graphics g, JComponent c) {
        this.enabled = c.isEnabled();
        super.paint(g, c);
    }

    protected void paintFocus(Graphics g, Rectangle t, Dimension d) {
        if (this.enabled) {
            g.setColor(this.getFocusColor());
            // The dotted rectangle starts 2 pixels left of and 1 pixel above the text rectangle
            // and is 2 pixels wider and taller.
            DottedBorder.drawDottedRect(g, t.x - 2, t.y - 1, t.width + 2, t.height + 2);
        }
    }
}
