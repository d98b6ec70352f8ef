package norterex;

/**
 * English texts that tell where a file type's command runs.
 */
final class CommandHints {

	private CommandHints() {
	}

	/**
	 * The command runs in the directory of the file it opens.
	 */
	public static String getDirectoryHint() {
		return "File's directory";
	}

	/**
	 * The command runs in the current directory and gets the given file passed.
	 */
	public static String getFileHint(String fileName) {
		if (fileName == null || fileName.length() == 0) {
			return "Current directory";
		}
		return "Current directory, passes '" + fileName + "'";
	}
}
