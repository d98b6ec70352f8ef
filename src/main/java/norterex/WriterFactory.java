package norterex;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Creates an instance of {@link Writer} used to write data to the provided output
 * stream.
 */

public interface WriterFactory {

	/**
	 * Creates an instance of {@link Writer} encoding to the provided output stream <code>out</code>.
	 */

	Writer createWriter(OutputStream out) throws IOException;
}
