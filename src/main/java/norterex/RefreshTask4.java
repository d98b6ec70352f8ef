/*
 * Runnable that rebuilds the panel's file snapshot from its owner state and view filter, with the
 * busy indicator running meanwhile.
 */
package norterex;

class RefreshTask4 implements Runnable {

    final PrimaryAction panel;

    RefreshTask4(PrimaryAction panel_) {
        panel = panel_;
    }

    public void run() {
        panel.busyIndicator.start();
        try {
            panel.setSnapshot(FileSnapshot.fromRepository(panel.owner, panel.view));
        } finally {
            // The indicator stops even when building or setting the snapshot throws.
            panel.busyIndicator.stop();
        }
    }
}
