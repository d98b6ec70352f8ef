/*
 * Tree selection listener for WelcomePage. Any selection change first selects openProjectRadio and
 * then refreshes the page's selection, so the refresh sees the radio already selected.
 */
package norterex;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler4 implements TreeSelectionListener {
    final WelcomePage owner;

    TreeSelectionHandler4(WelcomePage owner) {
        this.owner = owner;
    }

    public void valueChanged(TreeSelectionEvent e) {
        owner.openProjectRadio.select();
        owner.refreshSelection();
    }
}
