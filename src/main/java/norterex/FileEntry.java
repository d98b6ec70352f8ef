/*
 * Pairs a path with a directory flag and prints as "directory <path>" or "file <path>". equals and
 * hashCode both throw, so entries cannot be compared or used as hash keys.
 */
package norterex;

public class FileEntry {
    public FileEntry( UnixPath path, boolean isDirectory ) {
        // The stored path is a fresh UnixPath parsed from the argument's path string, not the
        // passed object.
        target      = UnixPath.parse( path.getPath() );
        directory   = isDirectory;
    }

    public boolean equals( Object o ) {
        throw new IllegalLineException();
    }

    public int hashCode() {
        throw new IllegalLineException();
    }

    public String toString() {
        return ( directory ? "directory " : "file " ) + target.getPath();
    }

    public UnixPath getTarget() {
        return target;
     }

    public boolean isDirectory() {
        return directory;
    }

    private final UnixPath target;
    private final boolean    directory;
}
