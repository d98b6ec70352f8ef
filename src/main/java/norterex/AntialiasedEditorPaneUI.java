/*
 * A Windows editor-pane UI that paints with antialiasing switched on and draws its background
 * through FlatTextFieldUI's editor background routine.
 */
package norterex;

import com.sun.java.swing.plaf.windows.WindowsEditorPaneUI;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public final class AntialiasedEditorPaneUI extends WindowsEditorPaneUI {

    /**
     * Swing calls this static factory when the class is installed as a UI delegate, and each call
     * makes a new instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new AntialiasedEditorPaneUI();
    }

    @Override
    public void update(Graphics g, JComponent c) {
        Graphics2D g2 = (Graphics2D)g;
        // The old hint is restored in the finally block, so the shared Graphics is left as it was
        // found.
        Object oldHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        try {
            super.update(g, c);
        }
        finally {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
        }
    }

    protected void paintBackground(Graphics g) {
        FlatTextFieldUI.paintEditorBackground(getComponent(), g);
    }
}
