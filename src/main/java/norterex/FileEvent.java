/*
 * Pairs a file with an int kind code; both are fixed at construction, and toString shows them as
 * "FileEvent: file:kind".
 */
package norterex;

import java.io.File;

public class FileEvent {

    private final File file;
    private final int kind;

    public FileEvent(File file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "FileEvent: " + this.file + ":" + this.kind;
    }

    public File getFile() {
        return this.file;
    }

    public int getKind() {
        return this.kind;
    }

}
