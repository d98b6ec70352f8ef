package norterex;

/**
 * Forwards enable state to the owner's toggle and performs refreshes on the event dispatch thread.
 */
class ToggleAdapter implements Refreshable5 {
    final ToggleOwner owner;

    ToggleAdapter(ToggleOwner owner) {
        this.owner = owner;
    }

    public void refresh() {
        // Refresh may be called from any thread, because the work is posted to the event dispatch
        // thread.
        EdtUtil.runOnEdt(new ProjectRefresher(this));
    }

    public boolean isCancelled() {
        return this.owner.toggle.isEnabled();
    }

    public void setBusy(boolean enabled) {
        this.owner.toggle.setEnabled(enabled);
    }
}
