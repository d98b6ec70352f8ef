package norterex;

/**
 * Adapts a SelectionController to Runnable, calling updateModel on each run.
 */
class BoundRunnable implements Runnable {
    final SelectionController target;

    BoundRunnable(SelectionController target) {
        this.target = target;
    }

    public void run() {
        this.target.updateModel();
    }
}
