/*
 * Blocking stream helpers: copy pipes input to output until end of stream and flushes after every
 * write, and the read methods parse newline-terminated text lines as ints or longs.
 */
package norterex;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtil {
  public static void copy(InputStream from, OutputStream to) throws IOException {
    byte[] buffer = new byte[1024];
    while (true) {
      int chunkSize = from.available();
      // When more than one byte is reported available, up to 1024 are read at once; otherwise a
      // single blocking read waits, so data is passed on as soon as it arrives.
      if (chunkSize > 1) {
        int read = from.read(buffer, 0, Math.min(chunkSize, buffer.length));
        to.write(buffer, 0, read);
        to.flush();
        continue;
      }

      int single = from.read();
      if (single == -1) {
        return; // eof reached
      }
      to.write(single);
      to.flush();
    }
  }

  public static String readLine(InputStream in) throws IOException {
    StringBuilder buf = new StringBuilder();
    // Each byte becomes one char, so a "\r" before "\n" stays in the result, and end of stream
    // before a newline throws EOFException.
    for (int c = in.read(); ; c = in.read()) {
      if (c < 0) {
        throw new EOFException("Unexpected end of stream");
      }
      if (c == '\n') {
        return buf.toString();
      }
      buf.append((char) c);
    }
  }

  public static int readInt(InputStream in) throws IOException {
    String text = readLine(in);
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException exc) {
      // Wraps the parse error so callers deal only with IOException.
      throw new IOException("invalid int " + text, exc);
    }
  }

  public static long readLong(InputStream in) throws IOException {
    String text = readLine(in);
    try {
      return Long.parseLong(text);
    } catch (NumberFormatException exc) {
      throw new IOException("invalid long " + text, exc);
    }
  }
}
