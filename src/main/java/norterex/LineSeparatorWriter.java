/*
 * Writable content that writes one line separator string and nothing else.
 */
package norterex;

import java.io.IOException;
import java.io.Writer;

public class LineSeparatorWriter implements WritableContent {

    /**
     * Shared instance; it is a non-final public static field.
     */
    public static LineSeparatorWriter DEFAULT;

    static {
        // Uses the JVM's line.separator property, falling back to "\n" when it is unset.
        DEFAULT = new LineSeparatorWriter(System.getProperty("line.separator", "\n"));
    }

    private final String separator;

    public LineSeparatorWriter(String separator) {
        this.separator = separator;
    }

    /**
     * {@inheritDoc}
     */
    public void write(Writer writer) throws IOException {
        writer.write(separator);
    }
}
