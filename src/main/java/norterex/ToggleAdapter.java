package norterex;

/**
 * Forwards the cancel state to the owner's progress panel and performs refreshes on the event
 * dispatch thread.
 */
class ToggleAdapter implements Refreshable5 {
    final ActionButtonPanel owner;

    ToggleAdapter(ActionButtonPanel owner) {
        this.owner = owner;
    }

    public void refresh() {
        // Refresh may be called from any thread, because the work is posted to the event dispatch
        // thread.
        EdtUtil.runOnEdt(new ProjectRefresher(this));
    }

    public boolean isCancelled() {
        return this.owner.options.isCancelled();
    }

    public void setBusy(boolean enabled) {
        this.owner.options.setCancelable(enabled);
    }
}
