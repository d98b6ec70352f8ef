/*
 * Singleton content that writes the line.separator system property. The property is read when the
 * instance is created, with "\n" used if it is unset.
 */
package norterex;

import java.io.IOException;
import java.io.Writer;

public final class LineBreak implements WritableContent {
    private static final LineBreak INSTANCE = new LineBreak();

    public static WritableContent getInstance() {
        return INSTANCE;
    }

    private LineBreak() {
    }

    public void write( Writer out ) throws IOException {
        out.write( lineSeparator );
    }

    private final String lineSeparator = System.getProperty( "line.separator", "\n" );
}
