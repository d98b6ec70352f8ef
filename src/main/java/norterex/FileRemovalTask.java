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
        owner.optionsStore.setGitExecutable(file);
        // The store is given the result even when it is null; the page field only a real file.
        if (file != null) {
            owner.usagePanel.setExecutable(file);
        }

        owner.showNextItem();
    }
}
