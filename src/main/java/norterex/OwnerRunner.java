/*
 * Runnable that, when run, asks its owner's change view to refresh its selection.
 */
package norterex;

class OwnerRunner implements Runnable {
    final SelectionHandler2 owner;

    OwnerRunner(SelectionHandler2 owner) {
        this.owner = owner;
    }

    public void run() {
        owner.changeView.refreshSelection();
    }
}
