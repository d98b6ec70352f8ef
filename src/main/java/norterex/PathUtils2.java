package norterex;

import java.io.File;

public final class PathUtils2 {

    public static String stripLeadingSeparator(String path) {

        // Accepts the platform separator or "/", and removes one character either way; for
        // example, "/a/b" gives "a/b" and "//a" gives "/a".
        if (path.startsWith(File.separator) || path.startsWith("/")) {
            return path.substring(File.separator.length(), path.length());
        }

        return path;
    }

    /**
     * Ensures that a path ends with a trailing slash.
     *
     * @param path a path, not {@code null}
     *
     * @return the given path with a trailing slash
     */
    public static String ensureTrailingSlash(String path) {

        // An empty path gives "/".
        if (path.endsWith("/")) {
            return path;
        }
        else {
            return path + '/';
        }
    }

    /**
     * Ensures that the given string buffer ends with a slash. An empty
     * buffer is left unchanged.
     */
    public static void appendSlashIfNeeded(StringBuilder name) {

        int length = name.length();
        // The check on the last character keeps an existing slash from being doubled.
        if (length > 0 && name.charAt(length - 1) != '/') {
            name.append('/');
        }
    }

    public static String removeTrailingSlash(String path) {

        if (!path.endsWith("/")) {
            return path;
        }
        // A lone "/" is kept.
        if (path.length() == 1) {
            return path;
        }
        // Only one slash is removed; for example, "a//" gives "a/".
        return path.substring(0, path.length() - 1);
    }

    private PathUtils2() {}
}
