/*
 * Wraps one path string, taken either from a file's absolute path or from an entry's name, and
 * returns it unchanged from getPath.
 */
package norterex;

import java.io.File;

final class AbsolutePath {
    private final String path;

    public static AbsolutePath fromFile(File file) {
        return new AbsolutePath(file.getAbsolutePath());
    }

    /**
     * The entry's name is stored exactly as given; nothing here turns it into an absolute path.
     */
    public static AbsolutePath fromEntry(Named entry) {
        return new AbsolutePath(entry.getName());
    }

    private AbsolutePath(String name) {
        path = name;
    }

    public String getPath() {
        return path;
    }
}
