package norterex;

import java.awt.Cursor;

/**
 * Shows the wait cursor on the controller's listener and marks the controller busy.
 */
class WaitCursorTask implements Runnable {
  final AbstractContentPanel controller;

  WaitCursorTask(AbstractContentPanel controller) {
    this.controller = controller;
  }

  public void run() {
    controller.listener.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    controller.setBusy(true);
  }
}
