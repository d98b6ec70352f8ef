/*
 * Look-and-feel delegate for text fields that fills the whole component with one flat color, adds
 * one pixel to the preferred width and installs a FocusRequestingCaret. The fill rule sits in a
 * public static method that takes any JTextComponent, and paintBackground delegates to it.
 */
package norterex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

/**
 * A flat text field ui that paints a plain background, using the control color
 * for read-only or disabled fields.
 */
public final class FlatTextFieldUI extends BasicTextFieldUI {

    /**
     * Swing's UIManager calls this static factory, and it hands every component its own new
     * delegate.
     */
    public static ComponentUI createUI(JComponent c) {
        return new FlatTextFieldUI();
    }

    public static void paintEditorBackground(JTextComponent c, Graphics g) {
        // A field keeps its own background only when it is both editable and enabled; otherwise
        // the look and feel's "control" color is used.
        Color color = c.isEditable() && c.isEnabled() ? c.getBackground() : UIManager.getColor("control");

        g.setColor(color);
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }

    @Override
    protected void paintBackground(Graphics g) {
        paintEditorBackground(getComponent(), g);
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        Dimension size = super.getPreferredSize(c);
        size.width += 1;

        return size;
    }

    @Override
    protected Caret createCaret() {
        return new FocusRequestingCaret(this);
    }

}
