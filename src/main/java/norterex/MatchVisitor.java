/*
 * Forwards file-status and ref-change events to the ModelUpdater with the stored job callback. It
 * records whether any ref change touched a file in the id set, and check runs the sink only after
 * such a match.
 */
package norterex;

import java.util.Set;

class MatchVisitor implements ListenerRegistry3 {

    boolean matched;
    final JobCallback context;
    final Set ids;
    final Cancellable sink;
    final ModelUpdater owner;

    MatchVisitor(ModelUpdater owner, JobCallback context, Set ids, Cancellable sink) {
        this.owner = owner;
        this.context = context;
        this.ids = ids;
        this.sink = sink;
        matched = false;
    }

    public void addSelectionListener(FileStatusPair item) {
        owner.applyFileStatus(item, context);
    }

    public void addChangeListener(RefChange item) {
        owner.applyRefChange(item, context);
        // Once set, matched stays true; later non-matching changes do not clear it.
        matched |= ids.contains(item.getFile());
    }

    public boolean check() throws ProcessException {
        return matched && sink.execute();
    }
}
