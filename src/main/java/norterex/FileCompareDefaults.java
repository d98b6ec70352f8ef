package norterex;

/**
 * Fixed English labels of the values an external file compare tool gets passed.
 */
final class FileCompareDefaults {

	private FileCompareDefaults() {
	}

	public static String leftFile() {
		return "Left File";
	}

	public static String rightFile() {
		return "Right File";
	}

	public static String leftEncoding() {
		return "Left Encoding";
	}

	public static String rightEncoding() {
		return "Right Encoding";
	}

	public static String leftTitle() {
		return "Left Title";
	}

	public static String rightTitle() {
		return "Right Title";
	}

	public static String file() {
		return "File";
	}
}
