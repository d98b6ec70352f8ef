/*
 * Supplies a fresh input stream on demand; opening may fail with IOException.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;

public interface StreamOpener
{
	InputStream open() throws IOException;
}
