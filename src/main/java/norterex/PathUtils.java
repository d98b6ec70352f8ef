/*
 * Static helpers for UnixPath values: ancestor lists, common ancestors, relative path strings and
 * relativizing a File against a directory. commonAncestor shortens the shorter path until
 * appendPath finds the longer path beneath it, and commonAncestorOfList folds that over a list.
 * relativize compares absolute path strings that use forward slashes and carry no trailing slash.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PathUtils {

    /**
     * Returns the ancestor list, which starts at ROOT, with dir itself appended last.
     */
    public static List ancestorsWithSelf(UnixPath dir) {
        List ancestors = PathUtils.ancestors(dir);
        ancestors.add(dir);
        return ancestors;
    }

    public static UnixPath commonAncestorOfList(List paths) {
        // An empty list returns null and a list of one path returns that path.
        UnixPath ancestor = null;
        for (UnixPath path : (List<UnixPath>)paths) {
            if (ancestor == null) {
                ancestor = path;
            } else {
                ancestor = commonAncestor(ancestor, path);
            }
        }
        return ancestor;
    }

    public static String toRelativePath(UnixPath unixPath) {
        String path = unixPath.getPath();
        return normalizePath(path);
    }

    /*
    /relative -> relative, empty -> .
     */
    public static String normalizePath(String path) {
        // Only one leading slash is stripped, e.g. "/a/b" becomes "a/b" and "/" becomes ".".
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.length() == 0) {
            return ".";
        }
        return path;
    }

    public static UnixPath commonAncestor(UnixPath path1, UnixPath path2) {

        // With equal lengths path2 is treated as the longer path and path1 as the shorter one.
        UnixPath longerPath = (path1.getPath().length() > path2.getPath().length()) ? path1 : path2;
        UnixPath shorterPath = (path1.getPath().length() > path2.getPath().length()) ? path2 : path1;

        // The loop has no other exit, so it ends only once appendPath returns a non-null result
        // for the current shorter path.
        while (appendPath(longerPath, shorterPath) == null) {
            shorterPath = shorterPath.getParentPath();
        }
        return shorterPath;
    }

    public static UnixPath relativize(File dir, File file) {
        String dirPath = normalizedAbsolutePath(dir);
        String filePath = normalizedAbsolutePath(file);
        // Example: dir /a/b and file /a/bc/x share the prefix /a/b, but the remainder "c/x" does
        // not start with '/', so null is returned; file /a/b/x yields "/x" parsed as a UnixPath,
        // and dir itself yields the parsed empty string.
        if (!filePath.startsWith(dirPath)) {
            return null;
        }
        String relativePath = filePath.substring(dirPath.length());
        if (relativePath.length() > 0 && relativePath.charAt(0) != '/') {
            return null;
        }
        return UnixPath.parse(relativePath);
    }

    public static UnixPath appendPath(UnixPath parent, UnixPath child) {
        // commonAncestor reads a null result here as meaning child is not under parent.
        return parent.relativeSuffix(UnixPath.parse(child.getPath()));
    }

    /**
     * A path without a parent gives an empty list; otherwise ROOT comes first and each pass
     * appends the path one component deeper until parent is the root.
     */
    private static List ancestors(UnixPath dir) {
        List ancestors = new ArrayList();
        UnixPath parent = dir.getParentPath();
        if (parent != null) {
            ancestors.add(UnixPath.ROOT);
            UnixPath path = UnixPath.ROOT;
            while (true) {
                if (parent.isRoot()) {
                    break;
                }
                path = UnixPath.resolveString(path, parent.getParent().getName());
                ancestors.add(path);
                parent = parent.relativeSuffix(parent.getParent());
            }
        }
        return ancestors;
    }

    private static String normalizedAbsolutePath(File dir) {
        File absoluteFile = new File(dir.getAbsolutePath());

        // If the lowercased path gives an equal File, as on case-insensitive file systems, the
        // lowercase form is used, so relativize then compares without regard to case.
        File lowercase = new File(dir.getAbsolutePath().toLowerCase());
        String dirAbs = lowercase.equals(absoluteFile) ? lowercase.getAbsolutePath() : absoluteFile.getAbsolutePath();

        // use forward slashes on platforms with backslash separators
        if (Platform2.isWindows() || Platform2.isOs2()) {
            dirAbs = dirAbs.replace('\\', '/');
        }

        // A trailing slash is removed, so e.g. a root of "/" becomes the empty string.
        if (dirAbs.endsWith("/")) {
            dirAbs = dirAbs.substring(0, dirAbs.length() - 1);
        }
        return dirAbs;
    }
}
