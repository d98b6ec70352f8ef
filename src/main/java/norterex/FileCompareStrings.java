package norterex;

/**
 * Strings for file compare options.
 *
 */
public final class FileCompareStrings {
    /**
     * Return the "Right File" label.
     *
     * @return the "Right File" label
     */
    public static String getRightFileLabel() {
        // The Left and Right labels come in pairs; keep both sides worded alike.
        return "Right File";
    }

    /**
     * Return the "Left File" label.
     *
     * @return the "Left File" label
     */
    public static String getLeftFileLabel() {
        return "Left File";
    }

    /**
     * Return the "Left Encoding" label.
     *
     * @return the "Left Encoding" label
     */
    public static String getLeftEncodingLabel() {
        return "Left Encoding";
    }

    /**
     * Return the "Right Encoding" label.
     *
     * @return the "Right Encoding" label
     */
    public static String getRightEncodingLabel() {
        return "Right Encoding";
    }

    /**
     * Return the localized "External comparator" label.
     *
     * @return the "External comparator" label
     */
    public static String getExternalComparatorLabel() {
        // Only this label and the viewer label go through Formatter.localize. The rest are
        // returned as is.
        return Formatter.localize("External comparator");
    }

    /**
     * Return the localized "External viewer (invoked for both compared files)" label.
     *
     * @return the "External viewer (invoked for both compared files)" label
     */
    public static String getExternalViewerLabel() {
        return Formatter.localize("External viewer (invoked for both compared files)");
    }

    /**
     * Return the "Built-in text file comparator" label.
     *
     * @return the "Built-in text file comparator" label
     */
    public static String getBuiltInComparatorLabel() {
        return "Built-in text file comparator";
    }

    /**
     * Return the "File Pattern" label.
     *
     * @return the "File Pattern" label
     */
    public static String getFilePatternLabel() {
        return "File Pattern";
    }

    /**
     * Return the "Please enter a file pattern (e.g. *.txt, *.java)." prompt.
     *
     * @return the "Please enter a file pattern (e.g. *.txt, *.java)." prompt
     */
    public static String getFilePatternPrompt() {
        // The examples in this prompt show the pattern form the field expects.
        return "Please enter a file pattern (e.g. *.txt, *.java).";
    }

    /**
     * Return the "When comparing files, this list is searched from top to down to find a matching comparator. If none is found, the internal file compare is used for text files." help.
     *
     * @return the help message
     */
    public static String getComparatorsHelp() {
        // Tells users the list is searched top to bottom, first match wins, with the internal
        // compare for text files as the fallback. Keep this wording in step with that lookup.
        return "When comparing files, this list is searched from top to down to find a matching comparator. If none is found, the internal file compare is used for text files.";
    }

    /**
     * Return the "File Comparators" label.
     *
     * @return the "File Comparators" label
     */
    public static String getFileComparatorsLabel() {
        return "File Comparators";
    }

    /**
     * Return the "Left Title" label.
     *
     * @return the "Left Title" label
     */
    public static String getLeftTitleLabel() {
        return "Left Title";
    }

    /**
     * Return the "Right Title" label.
     *
     * @return the "Right Title" label
     */
    public static String getRightTitleLabel() {
        return "Right Title";
    }

    /**
     * Return the "File" label.
     *
     * @return the "File" label
     */
    public static String getFileLabel() {
        return "File";
    }
}
