/*
 * Text field UI that reports the basic preferred size widened by one pixel. createUI is the static
 * factory that Swing's UIManager calls to install it.
 */
package norterex;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;

public final class PaddedTextFieldUI extends BasicTextFieldUI {
    public static ComponentUI createUI(JComponent component) {
        return new PaddedTextFieldUI();
    }

    public Dimension getPreferredSize(JComponent c) {
        Dimension d = super.getPreferredSize(c);
        // Only the width changes; the height stays as the basic UI computed it.
        d.width++;
        return d;
    }
}
