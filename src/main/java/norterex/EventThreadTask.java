/*
 * Defers its callback to the Swing event thread by queuing a RunnableTask that wraps this object.
 */
package norterex;

import javax.swing.SwingUtilities;

class EventThreadTask implements Refreshable2 {

    final FileBrowser owner;

    EventThreadTask(FileBrowser owner) {
        this.owner = owner;
    }

    // Refreshable2 interface
    @Override
    public void buildLogMessage() {
        SwingUtilities.invokeLater(new RunnableTask(this));
    }

}
