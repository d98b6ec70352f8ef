package norterex;

import java.io.File;

/**
 * Reads file information through a native reader, which is only used if the JNA library
 * can be loaded.
 */
public class FileTypeDetector {

    private static boolean enabled = true;

	private static boolean jnaAvailable = false;

	private static final TraceLogger log = ServiceLocator.find("norterex.jna");

	static {
		// JNA is detected by loading one of its classes. If that fails, detection stays off for
		// the lifetime of the class and a warning is logged.
		try {
			ClassLoader loader = FileTypeDetector.class.getClassLoader();
			// getClassLoader returns null for the bootstrap loader, so the system loader is used
			// instead.
			if (loader == null) {
				loader = ClassLoader.getSystemClassLoader();
			}

			if (loader != null && loader.loadClass("com.sun.jna.Library") != null) {
				jnaAvailable = true;
			}
		}
		catch (ClassNotFoundException e) {
			jnaAvailable = false;
			log.warn(e.getMessage());
		}
	}

	/**
	 * Returns whether JNA is available and the detection is enabled.
	 */

	public static boolean isAvailable() {
	    // Reads both flags under the class lock, so a reader sees them together.
	    synchronized (FileTypeDetector.class) {
            return jnaAvailable && enabled;
	    }
	}

	/**
	 * Detects the file type, or returns null if the detection is not available.
	 */

	public static FileType readFileInfo(File file) {
		if (isAvailable()) {
			return FileStatusReader.getFileType(file);
		}
		return null;
	}

	/**
	 * Returns the text the native reader delivers for the file, or null if the
	 * detection is not available.
	 */

	public static String readFileId(File file) {
		if (isAvailable()) {
			return FileStatusReader.readContent(file);
		}
		return null;
	}
}
