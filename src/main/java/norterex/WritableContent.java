/*
 * Content that can write itself to a character Writer, passing I/O failures on as IOException.
 */
package norterex;

import java.io.IOException;
import java.io.Writer;

public interface WritableContent {

    void write(Writer writer) throws IOException;
}
