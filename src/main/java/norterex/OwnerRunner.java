package norterex;

class OwnerRunner implements Runnable {
    final OwnerPanel owner;

    OwnerRunner(OwnerPanel owner) {
        this.owner = owner;
    }

    /**
     * Refreshes the owner's selection; it is a Runnable so it can be queued for later.
     */
    public void run() {
        owner.panel.refreshSelection();
    }
}
