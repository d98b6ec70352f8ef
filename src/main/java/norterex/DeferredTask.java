/*
 * Runnable that builds a CommitGraphUpdater for its status tree node and calls rearrange on it.
 */
package norterex;

class DeferredTask implements Runnable {
    final StatusTreeNode owner;

    DeferredTask(StatusTreeNode owner) {
        this.owner = owner;
    }

    public void run() {
        new CommitGraphUpdater(this.owner).rearrange();
    }
}
