package norterex;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes a document line by line, ending each line with the given line separator.
 */
public final class Writer2 {

  private Writer2() {
  }

  /**
   * A line that ended in a newline in the document gets the separator; a last line without one
   * gets none, so the written text ends as the document does. The writer is neither flushed nor
   * closed.
   */
  public static void write(Document2 document, Writer out, WritableContent separator) throws IOException {
    LineReader reader = new LineReader(document);
    while (reader.hasMore()) {
      NamedFlag line = reader.readLine();
      out.write(line.getName());
      if (line.isFlag()) {
        separator.write(out);
      }
    }
  }
}
