/*
 * Prints the current thread and the throwable's stack trace to System.err for both errors and
 * warnings; the message argument is not printed.
 */
package norterex;

import java.io.PrintStream;

public class StderrErrorHandler implements ErrorReporter {
   public void error(String message, Throwable throwable) {
      this.printError(throwable, System.err);
   }

   public void warn(String message, Throwable throwable) {
      this.printError(throwable, System.err);
   }

   private void printError(Throwable throwable, PrintStream stream) {
      // The thread line comes first, so each trace shows which thread reported it.
      stream.println(Thread.currentThread());
      throwable.printStackTrace(stream);
   }
}
