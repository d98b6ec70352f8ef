/*
 * An immutable gitignore-style pattern. It holds a list of GlobPattern2 segments and three flags:
 * include (the pattern starts with "!"), onlyDirectory (the pattern ends with "/") and global (the
 * pattern has no inner or leading "/"). parse and parsePattern turn text into a pattern, and
 * format turns a pattern back into text. matches tests a path that has already been split into
 * name segments. A global pattern must have exactly one segment, and the constructor enforces
 * this.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GlobPattern {
    private final List segments;
    private final boolean include;
    private final boolean onlyDirectory;
    private final boolean global;

    public static GlobPattern fromSegments(List segments, boolean include, boolean onlyDirectory, boolean global) {
        // The list is copied. Global is forced off for directory-only patterns.
        return new GlobPattern(new ArrayList(segments), include, onlyDirectory, global && !onlyDirectory);
    }

    public static GlobPattern fromStringWithFlags(String pattern, boolean include, boolean onlyDirectory, boolean global) {
        // Only the parsed segments are kept. The flags come from the arguments, so any "!" or "/"
        // in the text is ignored. A pattern with no segments fails the notNull check.
        GlobPattern parsed = parsePattern(pattern);
        Checks.notNull(parsed);
        List segments = parsed.segments;
        boolean isGlob = global && !onlyDirectory;
        return new GlobPattern(segments, include, onlyDirectory, isGlob);
    }

    public static GlobPattern parse(String pattern) {
        String trimmed = pattern.trim();

        // Blank lines, lines whose first non-blank character is "#" and a lone "!" give null. Only
        // trailing whitespace is removed before parsing, so leading spaces stay in the pattern.
        if (trimmed.length() != 0 && !trimmed.startsWith("#") && !trimmed.equals("!")) {
            return parsePattern(pattern.replaceAll("\\s+$", ""));
        } else {
            return null;
        }
    }

    public static GlobPattern parsePattern(String pattern) {
        boolean include = false;
        if (pattern.startsWith("!")) {
            include = true;
            pattern = pattern.substring(1);
        }

        boolean onlyDirectory = false;
        if (pattern.endsWith("/")) {
            onlyDirectory = true;
            pattern = pattern.substring(0, pattern.length() - 1);
        }

        // This is tested after the trailing slash is removed but before the leading one. So "foo/"
        // is global, while "/foo" and "a/b" are not.
        boolean global = !pattern.contains("/");

        if (pattern.startsWith("/")) {
            pattern = pattern.substring(1);
        }

        List segments = new ArrayList();
        segments.addAll(GlobPattern2.parseAll(pattern));
        // Returns null when the text yields no segments.
        if (segments.isEmpty()) {
            return null;
        } else {
            return new GlobPattern(segments, include, onlyDirectory, global);
        }
    }

    public static String format(GlobPattern pattern) {
        StringBuilder stringBuilder = new StringBuilder();
        if (pattern.include) {
            stringBuilder.append("!");
        }

        // A leading "/" marks the pattern as anchored. For example, include with segments src and
        // out gives "!/src/out".
        if (!pattern.global) {
            stringBuilder.append("/");
        }

        Iterator iterator = pattern.segments.iterator();

        while (iterator.hasNext()) {
            GlobPattern2 segment = (GlobPattern2) iterator.next();
            stringBuilder.append(GlobPattern2.getSource(segment));
            if (iterator.hasNext()) {
                stringBuilder.append("/");
            }
        }

        if (pattern.onlyDirectory) {
            stringBuilder.append("/");
        }

        return stringBuilder.toString();
    }

    private GlobPattern(List segments, boolean include, boolean onlyDirectory, boolean global) {
        Checks.check(!global || segments.size() == 1);
        this.segments = segments;
        this.include = include;
        this.onlyDirectory = onlyDirectory;
        this.global = global;
    }

    @Override
    public String toString() {
        return segments + "(includePattern=" + include + ";onlyDirectoryPattern=" + onlyDirectory + ";global=" + global + ")";
    }

    public boolean isInclude() {
        return include;
    }

    public boolean isOnlyDirectory() {
        return onlyDirectory;
    }

    public boolean isGlobal() {
        return global;
    }

    public List getSegments() {
        return Collections.unmodifiableList(segments);
    }

    /**
     * A global pattern is compared with the last file segment only. Otherwise each pattern segment
     * must match the file segment at the same index. Extra trailing file segments are ignored, so
     * [src] matches [src, a, b].
     */
    public boolean matches(List fileSegments, boolean isDirectory) {
        if (segments.isEmpty()) {
            return false;
        }

        // Directory-only patterns never match plain files.
        if (onlyDirectory && !isDirectory) {
            return false;
        }
        if (global) {
            String fileName = (String) fileSegments.get(fileSegments.size() - 1);
            return ((GlobPattern2) segments.get(0)).matches2(fileName);
        } else if (fileSegments.size() < segments.size()) {
            return false;
        }

        for (int i = 0; i < segments.size(); i++) {
            String segment = (String) fileSegments.get(i);
            if (!((GlobPattern2) segments.get(i)).matches2(segment)) {
                return false;
            }
        }
        return true;
    }
}
