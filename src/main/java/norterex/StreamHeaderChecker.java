/*
 * Reads up to length + 2 characters to decide whether a stream holds plain text: any character
 * below 0x09 means it does not.
 */
package norterex;

import java.io.IOException;
import java.io.Reader;

public final class StreamHeaderChecker {

  public static boolean isPlainText(Reader reader, int length)
      throws IOException {

    try {
      int value = reader.read();
      int count = 0;
      while (value >= 0) {
        if (value < 0x09) {
          // Any control character below tab rejects the stream, but newline, carriage return and
          // tab pass.
          return false;
        }
        // Checked after the value test, so with length 2 four characters are examined: counts 0 to
        // 3, the last one returning true.
        if (count > length) {
          return true;
        }

        value = reader.read();
        ++count;
      }
    } finally {
      try {
        // The reader is always closed, including on early returns; a failure to close is ignored.
        reader.close();
      } catch (IOException e) {
      }
    }

    // Reached at end of stream, so an empty or short clean stream counts as plain text.
    return true;
  }
}
