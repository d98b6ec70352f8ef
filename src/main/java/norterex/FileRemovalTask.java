/*
 * Removes the file from the owning dialog's options store and, when the file is non-null, from its
 * usage panel, then disposes the dialog.
 */
package norterex;

import java.io.File;

class FileRemovalTask implements Runnable {
    final File file;
    final SetupDialog owner;

    FileRemovalTask(SetupDialog owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    public void run() {
        owner.optionsStore.remove(file);
        // Only the usage panel step is guarded, so optionsStore.remove still receives a null file.
        if (file != null) {
            owner.usagePanel.remove(file);
        }

        owner.dispose();
    }
}
