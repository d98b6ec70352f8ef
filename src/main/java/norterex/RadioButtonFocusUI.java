/*
 * Metal radio-button look shared through one static instance, with a rollover button listener and
 * a dotted focus rectangle drawn only for enabled buttons.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalRadioButtonUI;

public class RadioButtonFocusUI extends MetalRadioButtonUI
{
    private static final RadioButtonFocusUI INSTANCE = new RadioButtonFocusUI();

    public static ComponentUI createUI(JComponent c)
    {
        return INSTANCE;
    }

    protected BasicButtonListener createButtonListener(AbstractButton b)
    {
        return new RolloverButtonListener(b);
    }

    private boolean enabled;

    @Override
    public synchronized void paint(Graphics g, JComponent c)
    {
        // Stored for paintFocus, which has no component argument; synchronized because every radio
        // button shares this instance.
        enabled = c.isEnabled();
        super.paint(g, c);
    }

    @Override
    protected void paintFocus(Graphics g, Rectangle b, Dimension d)
    {
        if (!enabled) return;
        g.setColor(getFocusColor());
        // The height grows 1 px on Java 16 or later and 2 px otherwise, so a focus area 10 px tall
        // becomes 11 or 12 px.
        int heightExtend = JavaVersion.isJava16OrLater() ? 1 : 2;

        // Width grows by 2 px and the rectangle starts 2 px left of and 1 px above the focus
        // bounds.
        DottedBorder.drawDottedRect(g, b.x - 2, b.y - 1, b.width + 2, b.height + heightExtend);
    }
}
