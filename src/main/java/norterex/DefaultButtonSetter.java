/*
 * Runnable that makes the given button the default button of the root pane of the component
 * returned by the dialog's createContent.
 */
package norterex;

import javax.swing.JButton;

class DefaultButtonSetter implements Runnable {
    final JButton button;
    final BasePagePanel dialog;

    DefaultButtonSetter(BasePagePanel dialog, JButton button) {
      this.dialog = dialog;
      this.button = button;
    }

    public void run() {
      dialog.createContent().getRootPane().setDefaultButton(button);
    }
  }
