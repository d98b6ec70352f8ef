/*
 * A closed set of file states with one shared instance each, since the constructor is private, so
 * states can be compared by identity. toString returns the case-sensitive code: MODIFIED is "M"
 * and MERGED is "m".
 */
package norterex;

public final class FileStatus4 {

    public static final FileStatus4 ADDED = new FileStatus4("A");
    public static final FileStatus4 DELETED = new FileStatus4("D");
    public static final FileStatus4 MODIFIED = new FileStatus4("M");
    public static final FileStatus4 MERGED = new FileStatus4("m");
    public static final FileStatus4 NEW = new FileStatus4("N");

    @Override
    public String toString() {
        return code;
    }

    private FileStatus4(String code) {
        this.code = code;
    }

    private final String code;
}
