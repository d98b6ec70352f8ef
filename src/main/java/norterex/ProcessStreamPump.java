/*
 * Copies a process's stdout and stderr byte by byte on two tasks given to a runner, each pump
 * optionally forwarding to an output stream and logging every byte at debug level.
 * startProcessPumps passes null outputs, so the bytes are only read and logged.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ProcessStreamPump
implements Runnable
{
  private final String streamName;
  private final InputStream input;
  private final OutputStream output;

  public static void startProcessPumps(Process process, TaskRunner2 runner)
  {
    startPumps(process, null, null, runner);
  }

  private ProcessStreamPump(String name, InputStream input, OutputStream output)
  {
    this.streamName = ((String)Checks.notNull(name));
    this.input = ((InputStream)Checks.notNull(input));
    this.output = output;
  }

  public void run() {
    TraceLogger log = ServiceLocator.find("q.process");
    try {
      int ch = this.input.read();

      // Reads one byte at a time until read returns -1; an IOException ends the pump with a
      // warning rather than propagating.
      while (ch != -1) {
        if (log.isDebugEnabled()) {
          String hex = StringUtils.toHexString(ch, 2);
          String txt = "";

          // Bytes 32 to 127 also log their character, so byte 65 logs its hex form followed by "
          // A"; control and high bytes log hex only.
          if ((ch >= 32) & (ch < 128)) {
            txt = " " + (char)ch;
          }

          log.debug(this.streamName + ": " + hex + txt);
        }

        // With a null output the byte is read and dropped, which still empties the stream.
        if (this.output != null) {
          this.output.write(ch);
        }

        ch = this.input.read();
      }
      log.debug(this.streamName + ": reached end of stream");
    } catch (IOException e) {
      log.warn("error reading process output/error", e);
    }
  }

  private static void startPumps(Process p, OutputStream consoleOut, OutputStream consoleErr, TaskRunner2 taskRunner)
  {
    taskRunner.execute(new ProcessStreamPump("out", p.getInputStream(), consoleOut));
    taskRunner.execute(new ProcessStreamPump("err", p.getErrorStream(), consoleErr));
  }
}
