package norterex;

/**
 * Runs on the event thread after a load. It expects owner.menuBuilder to exist, which means the
 * frame must already have been shown.
 */
class LoadTask implements Runnable {
    final FileSet loadRequest;
    final FieldGroup model;
    final Task callback;
    final DiffModel result;
    final DocumentFrame owner;

    LoadTask(final DocumentFrame frame, final FileSet request, final FieldGroup setup, final Task task, final DiffModel diff) {
        this.owner = frame;
        this.loadRequest = request;
        this.model = setup;
        this.callback = task;
        this.result = diff;
    }

    public void run() {
        owner.topLabel.setText(this.loadRequest.getPrimaryName());
        owner.middleLabel.setText(this.loadRequest.getSecondaryName());
        owner.bottomLabel.setText(this.loadRequest.getTertiaryName());
        owner.panel.setState(this.model, new RefreshOwner(owner.checker, owner.controller), null);
        // The save action writes the right editor's document, whose edit history tells it about
        // changes, together with the caller's task and the third file's diff.
        owner.menuBuilder.getSaveAction().setDocument(owner.panel.getRightPane().getTextView().getStatus(), this.callback, this.result);
    }
}
