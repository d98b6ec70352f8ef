/*
 * Reads a stream into a list of lines together with the line ending found in it. load runs
 * loadWithContext with a fresh ResettableFlag as monitor and turns cancellation into
 * IllegalLineException. loadWithContext opens the stream, wraps it to record line endings, reads
 * lines through a LineCollector while polling the monitor, and wraps any detected ending in a
 * LineSeparatorWriter returned by getContext.
 */
package norterex;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

public class DiffModel implements Config {
   private static final TraceLogger log;
   private final List lines;
   private final WritableContent metadata;

   public static DiffModel load(StreamOpener opener, ReaderFactory2 readerFactory) throws IOException {
      try {
         return loadWithContext(opener, readerFactory, new ResettableFlag());
      } catch (CancelledException2 e) {
         throw new IllegalLineException();
      }
   }

   public static DiffModel loadWithContext(StreamOpener opener, ReaderFactory2 readerFactory, Monitor monitor) throws IOException, CancelledException2 {
      Reader reader = null;

      try {
         LineEndingInputStream input = new LineEndingInputStream(opener.open());
         reader = readerFactory.createReader(input);
         List lines = (new LineCollector()).readLines(reader, new BooleanSupplierAdapter(monitor));
         // Read after all lines are consumed, so the wrapper has seen the whole input. When it
         // reports no ending, getContext returns null.
         String lineEnding = input.getLineEnding() != null ? new String(input.getLineEnding()) : null;
         WritableContent metadata = lineEnding != null ? new LineSeparatorWriter(lineEnding) : null;
         return new DiffModel(lines, metadata);
      } catch (CancelledException e) {
         // Turns the line collector's cancellation into the checked CancelledException2 declared
         // by this method.
         throw new CancelledException2();
      } catch (IOException e) {
         // Logged and rethrown unchanged, so callers still see the original IOException.
         log.info("", e);
         throw e;
      } finally {
         if (reader != null) {
            try {
               // A close failure is only logged, so it neither replaces a returned model nor hides
               // an exception already thrown.
               reader.close();
            } catch (IOException e) {
               log.warn(e);
            }
         }

      }
   }

   private DiffModel(List lines, WritableContent metadata) {
      this.lines = lines;
      this.metadata = metadata;
   }

   public WritableContent getContext() {
      return this.metadata;
   }

   public List getLines() {
      return this.lines;
   }

   static {
      log = ServiceLocator.find("sc.io.reader");
   }
}
