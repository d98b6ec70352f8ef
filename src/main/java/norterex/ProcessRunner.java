/*
 * Runs a command as a child process and waits for it: the arguments are checked, a ProcessBuilder
 * is prepared and logged, and after start two StreamGobbler tasks copy standard output and error
 * into the caller's streams and signal a shared semaphore when they finish. run waits first for
 * the process to exit and then for both gobblers, so the returned exit code comes after all output
 * has been copied; a failure inside a gobbler is rethrown only at that point. runAndCapture builds
 * on run by keeping standard output in memory, discarding standard error, and turning a non-zero
 * exit code or any failure into a single ProgramException.
 */
package norterex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Runs a subprocess.
 * This class allows you to run a subprocess synchronously and get its output in
 * a callback way.
 */
public class ProcessRunner {

   /**
    * Runs a subprocess.
    * You can use this method, if you want to process the lines of the
    * subprocess in real time.
    */
   public static int run(List<String> command, Map<String, String> environment, String name, File workingDir, OutputStream out, OutputStream err, TaskRunner2 taskRunner) throws ProgramException {
      // The list must name at least the program to run.
      Checks.check(command.size() > 0);
      Checks.notNull(out);
      Checks.notNull(err);

      // check tool
      File tool = new File(command.get(0));
      // Only absolute program paths are checked here; a bare name such as git is left for the
      // system's path lookup when the process starts.
      if (tool.isAbsolute() && !tool.isFile()) {
         throw new ProgramException("The executable '" + tool.getAbsolutePath() + "' does not exist.");
      }

      // check working dir
      if (workingDir != null && !workingDir.isDirectory()) {
         throw new ProgramException("The working directory '" + workingDir.getAbsolutePath() + "' does not exist.");
      }

      // build process
      ProcessBuilder builder = new ProcessBuilder(command);
      // With a null directory the child process runs in the JVM's current working directory.
      builder.directory(workingDir);
      // Entries are added on top of the inherited environment, replacing variables with the same
      // name; null keeps the inherited environment unchanged.
      if (environment != null)
         for (String key : environment.keySet())
            builder.environment().put(key, environment.get(key));

      // log info
      if (log.isInfoEnabled()) {
         // The command is joined with single spaces for the log only; arguments containing spaces
         // are not quoted.
         StringBuilder buf = new StringBuilder();
         for (String str : builder.command()) {
            if (buf.length() > 0)
               buf.append(' ');
            buf.append(str);
         }

         log.info("Executing following command: " + buf.toString());
         log.info(" in directory: " + workingDir);

         // log environment
         if (log.isDebugEnabled()) {
            log.debug(" with following environment variables:");
            // At debug level the full resulting environment is listed, sorted by key, not just the
            // entries passed in.
            Map getEnv = builder.environment();
            List<String> list = new ArrayList<String>(getEnv.keySet());
            Collections.sort(list);
            for (String key : list) {
               log.debug(" " + key + "=" + getEnv.get(key));
            }
         }
      }

      Process process;
      try {
         // A program that cannot be started, for example a name not found on the path, arrives
         // here as IOException and is wrapped.
         process = builder.start();
      } catch (IOException e) {
         throw new ProgramException(e);
      }

      // initialize gobblers
      Semaphore signal = new Semaphore(0);
      StreamGobbler stdOutGobbler = new StreamGobbler("Command-stdout-" + name, process.getInputStream(), out, signal);
      StreamGobbler stdErrGobbler = new StreamGobbler("Command-stderr-" + name, process.getErrorStream(), err, signal);
      // Both pipes are drained by separate tasks while run waits, so a child writing a lot of
      // output does not block on a full pipe.
      taskRunner.execute(stdOutGobbler);
      taskRunner.execute(stdErrGobbler);

      // handle process completion
      int returnCode;
      try {
         log.debug("waiting for process");
         // An interrupt while waiting becomes a ProgramException. The gobblers are not checked on
         // that path.
         returnCode = process.waitFor();
         log.debug("return code: " + returnCode);

         log.debug("waiting for gobblers");
         // Blocks until both gobblers have released, so all output has been written to out and err
         // before returning.
         signal.acquire(2);
      } catch (InterruptedException e) {
         throw new ProgramException(e);
      }

      // The standard output gobbler's failure is rethrown first; the standard error gobbler's
      // failure is only seen when standard output succeeded.
      stdOutGobbler.rethrowFailure();
      stdErrGobbler.rethrowFailure();

      // return code
      return returnCode;
   }

   public static String runAndCapture(List<String> command, String name, TaskRunner2 taskRunner) throws ProgramException {
      // start
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ProgramException completionException = null;
      int returnCode = 0;
      try {
         // No extra environment and no working directory; standard error is sent to
         // NullOutputStream and discarded.
         returnCode = run(
                 command,
                 null,
                 name,
                 null,
                 out,
                 NullOutputStream.INSTANCE,
                 taskRunner);
      } catch (ProgramException e) {
         // The failure is kept as the cause of the combined error below; returnCode then stays 0,
         // so the message reads error code 0.
         completionException = e;
      }

      // check return code
      if (returnCode != 0 || completionException != null) {
         final StringBuilder sb = new StringBuilder();
         for (final String arg : command) {
            // Each argument gets a leading space, so git version exiting with 1 gives " git
            // version failed with error code 1".
            sb.append(" ").append(arg);
         }
         throw new ProgramException(sb.toString() + " failed with error code " + returnCode, completionException);
      }

      byte[] buf = out.toByteArray();

      try {
         // Every Java platform has to support UTF-8, so the platform-default fallback is not
         // expected to run.
         return new String(buf, "UTF-8");
      } catch (UnsupportedEncodingException e) {
         return new String(buf);
      }
   }

   private static final TraceLogger log = ServiceLocator.find("norterex.core.executable");
}
