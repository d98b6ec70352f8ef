/*
 * Ordered list of file-type handlers that picks how a path is opened. findHandler returns the
 * first handler whose pattern matches the case-normalized path, or null when none does, so list
 * order decides precedence. On its first call it also rewrites Windows cmd.exe starters from "/c
 * start ${filePath}" to "/c ${filePath}". addDefaultHandlers appends a catch-all "*" handler
 * chosen by runtime and platform.
 */
package norterex;

public final class FileHandlerRegistry {
    private final ObservableList handlers;
    private boolean defaultsAdded;

    public FileHandlerRegistry() {
        this.handlers = new ObservableList();
    }

    public ObservableList getHandlers() {
        return this.handlers;
    }

    public FileType2 findHandler(String path) {
        // The flag is set before the pass runs, so the rewrite happens at most once per registry,
        // on the first lookup.
        if (!this.defaultsAdded) {
            this.defaultsAdded = true;

            // migrate old Windows starters that used "start" to the direct form
            if (Platform2.isWindows()) {
                for (FileType2 handler : (Iterable<FileType2>) this.handlers) {
                    FileStarter starter = handler.getFileStarter();
                    // Handlers without a starter are skipped. Only the exact command "cmd.exe"
                    // together with the exact old parameter string is rewritten.
                    if (starter != null) {
                        String command = starter.getCommand();
                        if (command != null
                                && command.equals("cmd.exe")
                                && starter.getParameters().equals("/c start ${filePath}")) {
                            starter.setParameters("/c ${filePath}");
                        }
                    }
                }
            }
        }

        path = PlatformStrings.normalizeCase(path);

        for (FileType2 handler : (Iterable<FileType2>) this.handlers) {
            if (handler.matchesFile(path)) {
                return handler;
            }
        }

        return null;
    }

    public void addDefaultHandlers() {
        // Checked in order: Java 16 or later uses the system open-or-edit path, and otherwise
        // Windows uses cmd.exe and macOS uses /usr/bin/open. On other platforms with older Java
        // nothing is added. Each call appends, so calling twice adds a second "*" handler.
        if (JavaVersion.isJava16OrLater()) {
            FileType2 handler = new FileType2();
            handler.setFilePattern("*");
            handler.setSystemOpenOrEdit(true);
            handler.setRunInFileDirectory(true);
            this.handlers.add(handler);
        } else if (Platform2.isWindows()) {
            FileType2 handler = new FileType2();
            handler.setFilePattern("*");
            handler.getFileStarter().setCommand("cmd.exe");
            handler.getFileStarter().setParameters("/c ${filePath}");
            handler.setRunInFileDirectory(true);
            this.handlers.add(handler);
        } else if (Platform2.isMacOs()) {
            FileType2 handler = new FileType2();
            handler.setFilePattern("*");
            handler.getFileStarter().setCommand("/usr/bin/open");
            handler.getFileStarter().setParameters("${filePath}");
            handler.setRunInFileDirectory(true);
            this.handlers.add(handler);
        }
    }
}
