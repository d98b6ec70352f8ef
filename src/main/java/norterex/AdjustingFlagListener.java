/*
 * Copies each selection event's adjusting flag into the first slot of a shared one-element boolean
 * array, so code holding the same array can see whether a selection change is still in progress.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Records whether the selection is still adjusting.
 */
class AdjustingFlagListener
    implements
        ListSelectionListener {

    final boolean[] adjusting;
    final TableRowDragHandler owner;

    // constructor

    AdjustingFlagListener(
        TableRowDragHandler owner,
        boolean[] adjusting) {
        this.owner = owner;
        this.adjusting = adjusting;
    }

    // ListSelectionListener

    public void valueChanged(ListSelectionEvent ev) {
        adjusting[0] = ev.getValueIsAdjusting();
    }

}
