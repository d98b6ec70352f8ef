package norterex;

/**
 * Shows the owner's latest progress value on its bar once the delay expires.
 */
class ProgressBarUpdater extends DelayedAction {
    final ProgressIndicator owner;

    ProgressBarUpdater(ProgressIndicator owner, int delay, boolean coalesce) {
        super(delay, coalesce);
        this.owner = owner;
    }

    @Override
    protected void doAction() {
        // The value is read under the owner's lock, since setScale writes it from other threads.
        final double progress;
        synchronized (owner) {
            progress = owner.progress;
        }
        owner.setOffset(progress);
    }
}
