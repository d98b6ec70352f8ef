/*
 * Wraps another opener so that each stream it opens is counted, and length() reports the count of
 * the most recently opened stream.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;

final class CountingStreamSource implements StreamOpener {

  private final StreamOpener source;
  private CountingInputStream currentStream;

  CountingStreamSource(StreamOpener source) {
    this.source = Checks.notNull(source);
  }

  public InputStream open() throws IOException {
    InputStream in = source.open();
    currentStream = in != null ? new CountingInputStream(in) : null;
    return currentStream;
  }

  @Override
  public String toString() {
    return source.toString();
  }

  public long length() {
    // Returns -1 before the first open() call, or when the underlying opener returned null.
    return currentStream != null ? currentStream.getCount() : -1;
  }
}
