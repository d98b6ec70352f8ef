package norterex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Filtering BufferedReader. Ignore lines if it starts with a configured string.
 */
public class FilteringLineReader
    extends BufferedReader
{
    //~ Instance variables ---------------------------------------------------------------------

    /** Trim all lines. */
    private boolean trimLines;

    /** Don't return line if it is empty (after optional trimming). */
    private boolean skipBlankLines;

    /** Don't return line if it starts with this prefix. */
    private String skipPrefix;

    //~ Constructors ---------------------------------------------------------------------------

    /**
     * Setup filtering line reader for the given stream.
     */
    public FilteringLineReader(Reader reader)
    {
        super(reader);
    }

    /**
     * Setup filtering line reader for the given stream and buffer size.
     */
    public FilteringLineReader(Reader reader, int length)
    {
        super(reader, length);
    }

    //~ Methods --------------------------------------------------------------------------------

    /**
     * Gets the next line that is not filtered out.
     *
     * @see java.io.BufferedReader#readLine()
     */
    @Override
    public String readLine()
        throws IOException
    {
        // Keeps reading until a line passes the filters or the stream ends.
        for (;;) {
            String current = super.readLine();

            // end of stream reached
            if (current == null) {
                return null;
            }

            // Trimming comes first, so the blank and prefix checks see the trimmed line.
            if (trimLines) {
                current = current.trim();
            }

            // if empty lines should be eaten, continue if current is empty
            if (skipBlankLines && (current.length() == 0)) {
                continue;
            }

            // An empty prefix matches every line, so every line would be skipped.
            if ((skipPrefix != null) && current.startsWith(skipPrefix)) {
                continue;
            }

            return current;
        }
    }

    /**
     * Trim all read lines on set to true.
     */
    public void setTrimLines(boolean trimLines)
    {
        this.trimLines = trimLines;
    }

    /**
     * Skip empty lines on set to true.
     */
    public void setSkipBlankLines(boolean skipBlankLines)
    {
        this.skipBlankLines = skipBlankLines;
    }

    /**
     * Skip lines starting with the given prefix. Uses
     * <code>startsWith</code> method. Delete old prefix by setting
     * <code>null</code>.
     */
    public void setSkipPrefix(String prefix)
    {
        // A change applies to the lines read after it.
        this.skipPrefix = prefix;
    }
}
