/*
 * Runnable that asks its component to take focus within its window when run.
 */
package norterex;

import javax.swing.JComponent;

final class FocusRequest implements Runnable {
    final JComponent component;

    FocusRequest(JComponent component) {
        this.component=component;
    }

    public void run() {
        component.requestFocusInWindow();
    }
}
