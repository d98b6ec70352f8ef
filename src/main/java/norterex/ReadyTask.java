package norterex;

/**
 * Restores the controller's cursor and clears its busy flag, reversing WaitCursorTask.
 */
class ReadyTask implements Runnable {
  final AbstractContentPanel controller;

  ReadyTask(AbstractContentPanel controller) {
    this.controller = controller;
  }

  public void run() {
    controller.listener.resetCursor();
    controller.setBusy(false);
  }
}
