package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable, normalized Unix-style path.
 * The stored path always starts with a slash, contains no empty components
 * and has no trailing slash (except for the root "/").
 */
public class UnixPath {
	/**
	 * Returns <code>true</code>, if the specified string is a valid Unix-path.
	 * A missing leading slash is added before checking; the path must not contain
	 * repeated slashes (a single trailing slash is allowed).
	 * @param path the string to check, must not be <code>null</code>
	 * @return <code>true</code> the specified string represents a valid Unix-path
	 */
	public static boolean isValid(String path) {
		// check if absolute path
		if (!path.startsWith("/"))
			path = "/" + path;

		// The same check as the constructor, so a string accepted here can be passed to parse.
		// "a//b" is rejected, while "a/" and "" are accepted.
		return isValidPath(path);
	}

	/**
	 * Creates a path by resolving the specified string against the root path.
	 * @param path the path in Unix style
	 * @return the normalized path
	 * @see #resolveString(UnixPath, String)
	 */
	public static UnixPath parse(String path) {
		return resolveString(ROOT, path);
	}

	/**
	 * Resolves the specified path relative to the specified base path.
	 * @param basePath base path
	 * @param relativePath path to add
	 * @return the resolved path
	 */
	public static UnixPath resolve(UnixPath basePath, UnixPath relativePath) {
		return resolveString(basePath, relativePath.getPath());
	}

	/**
	 * Appends the specified path string to the specified base path.
	 * A leading and a trailing slash of the input are ignored; an empty input
	 * or "." returns the base path itself.
	 * @param basePath reference path
	 * @param inputPath the path added to the specified reference-path
	 * @return the normalized path
	 */
	public static UnixPath resolveString(UnixPath basePath, String inputPath) {
		// Only one leading and one trailing slash are stripped. An input of "/" alone keeps its
		// length of 1, so start equals inputLen and the base is returned.
		int start = 0;
		if (inputPath.startsWith("/"))
			++start;
		int inputLen = inputPath.length();
		if (inputPath.endsWith("/") && inputLen > 1)
			--inputLen;

		if (start == inputLen)
			return basePath;

		// Only a lone "." is treated as "current"; "./x" and ".." are appended literally.
		if (start == inputLen - 1 && inputPath.charAt(start) == '.')
			return basePath;

		String baseDir = basePath.getPath();
		StringBuilder sb = new StringBuilder(baseDir.length() + 1 + inputLen - start);
		sb.append(baseDir);
		PathUtils2.appendSlashIfNeeded(sb);
		sb.append(inputPath.substring(start, inputLen));
		return new UnixPath(sb.toString());
	}

	/**
	 * Returns the path of the second argument relative to the first one.
	 *
	 * @param baseDir base directory
	 * @param file the file on which this path should be relative to baseDir
	 * @return the relative path, {@link #ROOT} if both are the same,
	 * or <code>null</code>, if it is not located inside the baseDir
	 */
	public static UnixPath relativeTo(File baseDir, File file) {
		String basePath = normalizePath(baseDir);
		String destPath = normalizePath(file);

		if (destPath.equals(basePath))
			return UnixPath.ROOT;
		// The slash suffix avoids matching a sibling prefix: base "/a/b" does not contain "/a/bc".
		if (destPath.startsWith(basePath + "/"))
			return UnixPath.parse(destPath.substring(basePath.length() + 1));
		return null;
	}

	/**
	 * The one and only root element (which may be used as base path).
	 */
	public static final UnixPath ROOT = new UnixPath("/");

	private final String path;

	/**
	 * Creates a path from the normalized form of the specified string.
	 * The normalized path must be valid.
	 * @param path the absolute path in Unix style
	 * @see #parse(String)
	 */
	protected UnixPath(String path) {
		String normalized = PathUtils2.removeTrailingSlash(path);
		Checks.notNull(normalized);
		// A single character path can only be the root "/". Every other path is rejected if it
		// ends with a slash.
		Checks.check(normalized.length() == 1 || !normalized.endsWith("/"));
		Checks.checkWithMessage(isValidPath(normalized), normalized);
		this.path = normalized;
	}

	/**
	 * Returns the path in Unix-format.
	 * @return the path used by us
	 * @see #getPath()
	 */
	public final String toString() {
		return path;
	}

	/**
	 * This uses the Unix-style path string for hash values.
	 *
	 * @return the hash value
	 */
	public final int hashCode() {
		return path.hashCode();
	}

	/**
	 * This checks the equality of this path to the specified one.
	 *
	 * @param obj the object we should be compared to
	 * @return <code>true</code>, if the object is of the same class and represents the same path
	 */
	public final boolean equals(Object obj) {
		if (obj == null || obj.getClass() != getClass())
			return false;

		UnixPath other = (UnixPath) obj;
		return path.equals(other.path);
	}

	/**
	 * Returns <code>true</code> if this is the root directory.
	 *
	 * @return <code>true</code>, if this is the root directory
	 */
	public boolean isRoot() {
		return getPath().equals("/");
	}

	/**
	 * Returns the top-level element of this path (its first component)
	 * or <code>null</code>, if this is the root.
	 *
	 * @return top-level element of this path or <code>null</code>, if this is the root
	 */
	public UnixPath getParent() {
		if (isRoot())
			return null;

		int end = getPath().indexOf('/', 1);
		if (end <= 0)
			end = getPath().length();
		return new UnixPath(getPath().substring(0, end));
	}

	/**
	 * Returns the name of the last element in the path (the represented entry).
	 * For roots the empty string is returned.
	 *
	 * @return entity name of the represented entry
	 */
	public final String getName() {
		int name = path.lastIndexOf('/');
		if (name < 0)
			return path;
		return path.substring(name + 1);
	}

	/**
	 * Returns this path as normalized string.
	 *
	 * @return the path used by us
	 * @see #toString()
	 */
	public final String getPath() {
		return path;
	}

	/**
	 * Returns a <code>UnixPath</code> representing the parent of this path.
	 * The only path having no parent is the root path.
	 *
	 * @return parent or <code>null</code> for the root
	 */
	public final UnixPath getParentPath() {
		if (path.equals("/"))
			return null;

		int sepIndex = path.lastIndexOf('/');
		if (sepIndex == 0)
			return ROOT;
		return parse(path.substring(0, sepIndex));
	}

	/**
	 * Converts the path to a platform specific path string.
	 *
	 * @return platform-specific presentation of this path
	 */
	public String toNativePath() {
		return PathUtils2.stripLeadingSeparator(path);
	}

	/**
	 * Returns <tt>true</tt>, if the specified path is located below this path,
	 * i.e. its string starts with this path followed by a separator.
	 *
	 * @param startDirDes the potential descendant
	 * @return <code>true</code>, if the specified path is a descendant of this path
	 */
	public boolean startsWithPath(UnixPath startDirDes) {
		final String dirStr = getPath();
		final String start = startDirDes.getPath();
		// A strict descendant needs at least one more character. Equal paths give false, and
		// isSameOrAncestor adds equality.
		if (start.length() < dirStr.length() + 1)
			return false;
		if (!start.startsWith(dirStr))
			return false;
		// Only the root ends with a slash, so from root every other path qualifies. Otherwise the
		// next character must be a separator, so "/ab" is not below "/a".
		return dirStr.endsWith("/") || start.charAt(dirStr.length()) == '/';
	}

	/**
	 * Returns <code>true</code> if the destinaton is this path or one of its descendants.
	 *
	 * @param dest the potential descendant
	 * @return <code>true</code> if the destinaton is this path or one of its descendants
	 */
	public boolean isSameOrAncestor(UnixPath dest) {
		return startsWithPath(dest) || equals(dest);
	}

	/**
	 * Returns this path relative to the specified base path,
	 * or <code>null</code>, if it does not start with the base path.
	 */
	public UnixPath relativeSuffix(UnixPath basePath) {
		if (basePath.isRoot())
			return this;
		String normalizedDestPath = PlatformStrings.normalizeCase(PathUtils2.ensureTrailingSlash(getPath()));
		String normalizedBasePath = PlatformStrings.normalizeCase(PathUtils2.ensureTrailingSlash(basePath.getPath()));
		if (!normalizedDestPath.startsWith(normalizedBasePath))
			return null;

		if (normalizedDestPath.length() == normalizedBasePath.length())
			return ROOT;

		// The returned path is cut from the original string, keeping its letter case. Both
		// forms end in a slash, so "/ab" is not below base "/a", and "/a/b" against "/a" yields
		// "/b".
		return new UnixPath(getPath().substring(basePath.getPath().length()));
	}

	/**
	 * Splits the path into its components (names of their entries),
	 * starting with the top-level element. The root path yields an empty list.
	 *
	 * @return the names of the path elements from top to bottom
	 */
	public List getComponents() {
		List result = new ArrayList();
		// Walks up with getParentPath until root. "/a/b" gives ["b", "a"], which the reverse turns
		// into ["a", "b"].
		for (UnixPath current = this; !current.isRoot(); current = current.getParentPath()) {
			result.add(current.getName());
		}
		Collections.reverse(result);
		return result;
	}

	/**
	 * Returns a relative path string to this.
	 * <ul>
	 * <li><code><b>"."</b></code>, if this path represents the root path itself</li>
	 * <li>the path without its leading slash otherwise</li>
	 * </ul>
	 * @return the relative path
	 */
	public String toRelativeString() {
		if (isRoot())
			return ".";
		return path.substring(1);
	}

	/**
	 * Checks, if the path is valid by checking that it starts with a separator
	 * and does not contain repeated separators.
	 *
	 * @param path the path, must be non-<code>null</code>
	 * @return <code>true</code>, if the path is valid
	 */
	private static boolean isValidPath(String path) {
		// path must start with slash
		if (!path.startsWith("/"))
			return false;
		// Starting as true makes a second slash right after the leading one ("//") invalid. A
		// single trailing slash passes.
		boolean lastIsSlash = true;
		int len = path.length();
		for (int i = 1; i < len; ++i) {
			if (path.charAt(i) == '/') {
				if (lastIsSlash)
					return false;
				lastIsSlash = true;
			} else {
				lastIsSlash = false;
			}
		}
		return true;
	}

	private static String normalizePath(File baseDir) {
		String basePath = baseDir.getAbsolutePath().replace('\\', '/');
		// Strips all trailing slashes so prefix comparison works. The file system root can become
		// an empty string.
		while (basePath.endsWith("/")) {
			basePath = basePath.substring(0, basePath.length() - 1);
		}
		return basePath;
	}
}
