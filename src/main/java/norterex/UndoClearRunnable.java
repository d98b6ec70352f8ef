/*
 * Runnable that empties the undo history of the panel's owner when run, discarding every recorded
 * edit.
 */
package norterex;

class UndoClearRunnable implements Runnable {

    final DeferredActionListener panel;

    UndoClearRunnable(DeferredActionListener panel) {
        this.panel = panel;
    }

    // Runnable interface
    @Override
    public void run() {
        this.panel.owner.undoManager.discardAllEdits();
    }

}
