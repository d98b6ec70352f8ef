/*
 * Static file helpers. They detect binary files by scanning for zero bytes, delete files and
 * report failure, and classify a path as file, directory, symlink, missing or unknown. Symlink
 * checks and target lookup ask FileTypeDetector first, then fall back to running the shell
 * executable with "-ld" and reading the listing text. Stream helpers open buffered input, copy and
 * close quietly.
 */
package norterex;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class FileUtils {

	private static final TraceLogger log = ServiceLocator.find("norterex.core.executable");

	/**
	 * The listing-based symlink check runs only on these four platforms; everywhere else isSymlink
	 * returns false.
	 */
	public static final boolean isSymlinkSupported = Platform2.isLinux() || Platform2.isBsd()
			|| Platform2.isMacOs() || Platform2.isSolaris();

	/**
	 * Static flag set after the first fallback warning, so that message is logged once per class
	 * load.
	 */
	private static boolean fallbackWarned = false;

	/**
	 * Reads at most the first 8000 bytes, and any zero byte among them marks the file binary, so
	 * an empty file counts as text. The stream is closed even when reading throws.
	 */
	public static boolean isBinary(File file) throws IOException {
		InputStream stream = openInputStream(file);
		try {
			byte[] data = new byte[8000];
			int count = FileUtils2.readFully(stream, data);
			// Only the count of bytes returned by readFully is scanned, which may be fewer than
			// 8000.
			for (int i = 0; i < count; i++) {
				if (data[i] == 0)
					return true;
			}
			return false;
		} finally {
			stream.close();
		}
	}

	/**
	 * A missing file is not an error. A false return from File.delete, as for a non-empty
	 * directory, becomes an IOException naming the absolute path.
	 */
	public static void deleteFile(File file) throws IOException {
		if (!file.exists()) {
			return;
		}
		if (!(file.delete()))
			throw new IOException(
					new StringBuilder().append("Could not delete '").append(file.getAbsolutePath()).append("'")
							.toString());
	}

	/**
	 * A null file gives UNKNOWN. The order matters: on Unix-like systems the native detector
	 * answers first, then the symlink checks below run, and only then do the plain File tests
	 * yield FILE, DIR, NONE or UNKNOWN.
	 */
	public static FileType getFileType(File file, TaskRunner2 caller) {
		if (file == null) {
			return FileType.UNKNOWN;
		}
		if (Platform2.isLinux() || Platform2.isBsd() || Platform2.isMacOs() || Platform2.isSolaris()) {
			FileType type = FileTypeDetector.readFileInfo(file);
			if (type != null)
				return type;
		}
		// File.exists follows links, so a link whose target is gone reports false here yet still
		// shows up in its parent's listing, and the listing command then confirms SYMLINK.
		if (!(file.exists())) {
			List fileList = null;

			if (file.getParentFile() != null) {
				fileList = listDirectory(file.getParentFile());
			}
			if (fileList != null) {
				Iterator iterator = fileList.iterator();
				while (iterator.hasNext()) {
					File entry = (File)iterator.next();
					if (entry.getName().equals(file.getName())) {
						if (isSymlink(file, caller)) {
							return FileType.SYMLINK;
						}
					}
				}

			}

		} else {
			String path = file.getAbsolutePath();

			String canonPath = null;
			try {
				canonPath = file.getCanonicalPath();
			} catch (IOException e) {
				canonPath = file.getAbsolutePath();
			}

			// The paths differ for /tmp/a linked to /data/b, but they also differ when only a
			// parent directory is a link, so the listing on the file itself must confirm it.
			if ((path.equals(canonPath)) || (!isSymlink(file, caller))) {
			} else {
				return FileType.SYMLINK;
			}
		}

		if (file.isFile()) {
			return FileType.FILE;
		}
		if (file.isDirectory()) {
			return FileType.DIR;
		}
		// Reached for a missing path that is not a dangling link; an existing path that is neither
		// file nor directory falls through to UNKNOWN.
		if (!(file.exists())) {
			return FileType.NONE;
		}
		return FileType.UNKNOWN;
	}

	/**
	 * Runs "<shell executable> -ld <absolute path>" and treats output starting with "l", the link
	 * type mark of a long listing, as a link. A null executable or any Throwable gives false, and
	 * the Throwable is logged.
	 */
	public static boolean isSymlink(File file, TaskRunner2 caller) {
		if (!(isSymlinkSupported)) {
			return false;
		}
		String result = null;
		Shell shell = Shell.DEFAULT;
		try {
			String execStr = shell.getExecutable();
			if (execStr == null) {
				return false;
			}
			List command = Arrays.asList(new String[] { execStr, "-ld", file.getAbsolutePath() });

			result = ProcessRunner.runAndCapture(command, "ls -ld", caller);
		} catch (Throwable e) {
			FileUtils.log.warn("Symlink check failed", e);
		}

		return ((result != null) && (result.startsWith("l")));
	}

	/**
	 * Uses the native lookup first. Otherwise it runs the same listing command and returns the
	 * text after the last " -> ", minus one trailing newline, or null if there is no arrow or the
	 * command fails.
	 */
	public static String resolveSymlinkTarget(File file, TaskRunner2 taskRunner) {
		if (file == null) {
			return null;
		}

		String target = FileTypeDetector.readFileId(file);
		if (target != null)
			return target;

		Shell shell;
		if (!(fallbackWarned)) {
			FileUtils.log.warn("Entering symlink target fallback code.");
			fallbackWarned = true;
		}

		String result = null;
		shell = Shell.DEFAULT;
		try {
			List command = Arrays.asList(new String[] { shell.getExecutable(), "-ld", file.getAbsolutePath() });

			result = ProcessRunner.runAndCapture(command, "ls -ld", taskRunner);
		} catch (Throwable e) {
			FileUtils.log.warn("Symlink resolving failed", e);
		}

		// For example, "lrwxrwxrwx 1 u g 5 x -> dir/y\n" yields "dir/y".
		if ((result != null) && (result.lastIndexOf(" -> ") >= 0)) {
			int startIndex = result.lastIndexOf(" -> ");
			if (startIndex + " -> ".length() > result.length()) {
				return null;
			}
			String value = result.substring(startIndex + " -> ".length());
			if (value.endsWith("\n")) {
				value = value.substring(0, value.length() - 1);
			}
			return value;
		}
		return null;
	}

	/**
	 * FileNotFoundException passes straight through, and the caller owns the returned stream and
	 * must close it.
	 */
	public static InputStream openInputStream(File file) throws FileNotFoundException {
		BufferedInputStream input = null;

		input = new BufferedInputStream(openFileInputStream(file));
		return input;
	}

	public static FileInputStream openFileInputStream(File file) throws FileNotFoundException {
		return new FileInputStream(file);
	}

	/**
	 * Copies in 64 KiB chunks until read returns 0 or -1. The target is flushed even when copying
	 * fails, but neither stream is closed.
	 */
	public static void copyStream(InputStream source, OutputStream target) throws IOException {
		try {
			byte[] buffer = new byte[65536];

			for (int read = source.read(buffer); read > 0; read = source.read(buffer))
				target.write(buffer, 0, read);
		} finally {
			target.flush();
		}
	}

	/**
	 * Accepts null and ignores any IOException thrown by close.
	 */
	public static void closeQuietly(InputStream stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
		}
	}

	/**
	 * On macOS the listing goes through FileUtils2's decoding variant; elsewhere it uses the plain
	 * listing.
	 */
	public static List listDirectory(File folder) {
		if (Platform2.isMacOs()) {
			return FileUtils2.listFilesDecoded(folder);
		}
		return FileUtils2.listFiles(folder);
	}

}
