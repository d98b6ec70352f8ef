/*
 * Splits a character stream into lines and passes each line to the subclass's processLine. CR, LF,
 * CR LF and LF CR each count as one line break. One buffer is reused and cleared after each call,
 * so processLine must copy the text if it keeps it. The reader is closed in a finally block, and
 * the optional condition is checked every 1000 characters so the run can be cancelled.
 */
package norterex;

import java.io.IOException;
import java.io.Reader;

public abstract class LineProcessor {
  protected abstract void processLine(StringBuffer line, boolean endOfLine);

  protected LineProcessor() {
  }

  public void process(Reader input) throws IOException {
    processCancellable(input, null);
  }

  public void processCancellable(Reader input, Condition2 condition) throws IOException {
    try {
      int last = 0;
      long totalCount = 0;
      int ch = input.read();
      while (ch>=0) {
        long oldCount = totalCount;
        totalCount += 1;
        // The check runs before the 1st, 1001st, 2001st and later such characters; a true result
        // throws CancelledException.
        if (oldCount % 1000==0 && condition!=null) {
          if (condition.evaluate()) {
            throw new CancelledException();
          }
        }
        char c = (char) ch;
        // last holds the character that would complete a pair: after CR it is LF, so CR LF is one
        // break while CR CR is two.
        if (last!=0) {
          if (c==last) {
            // Second half of a CR/LF or LF/CR pair: skip it
            last = 0;
            ch = input.read();
            continue;
          } else {
            last = 0;
            // And process the current char further
          }
        }
        if (c=='\r') {
          flushLine(true);
          last = '\n';
        } else if (c=='\n') {
          flushLine(true);
          last = '\r';
        } else {
          lineBuffer.append(c);
        }
        ch = input.read();
      }
      // Text after the last break is flushed with endOfLine false, even when it is empty.
      flushLine(false);
    } finally {
      if (input!=null) {
        try {
          input.close();
        } catch(IOException e) {
          // Close on input exception: Ignore
        }
      }
    }
  }

  private void flushLine(boolean endOfLine) {
    processLine(lineBuffer, endOfLine);
    lineBuffer.setLength(0);
  }

  private final StringBuffer lineBuffer = new StringBuffer(512);
}
