package norterex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Loads the commits of the rows that scrolling brought into view, on every change of the log's
 * viewport.
 */
class ViewportChangeListener implements ChangeListener {
    final CommitLogLoader owner;

    ViewportChangeListener(CommitLogLoader owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.loadVisibleRows();
    }
}
