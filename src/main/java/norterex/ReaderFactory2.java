package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Creates readers dynamically.
 */
public interface ReaderFactory2 {
  /** Creates a new reader for specified input stream.
   * @param stream input stream to map to text
   * @return a reader
   * @throws IOException problems during creation
   */
  Reader createReader(InputStream stream) throws IOException;
}
