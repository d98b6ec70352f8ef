package norterex;

import java.io.FileNotFoundException;
import java.io.OutputStream;

public interface StreamProvider {

	/**
	 * Allocates a stream and returns it.
	 * Allocated streams <b>must</b> later be closed.
	 */
	OutputStream openStream() throws FileNotFoundException;
}
