/*
 * Opens a URL in an external program, choosing the way by platform: on Windows it runs rundll32,
 * on macOS it calls Apple's FileManager by reflection and falls back to the open command, and
 * elsewhere it probes a fixed list of browsers with which and starts the first one found on a
 * daemon LauncherThread. As a hyperlink listener it sends activated links through the same path.
 * Every external command runs through exec, which blocks until the process exits and treats only
 * exit code 0 as success.
 */
package norterex;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public final class BrowserLauncher implements HyperlinkListener {

   /**
    * On Windows and macOS the result reflects the launch command's exit code; on other systems
    * true only means the launcher thread was started, since the browser itself is not waited for.
    */
   public static boolean openUrl(String url) {
      if (Platform2.isWindows())
         return exec("rundll32", "url.dll,FileProtocolHandler", url);
      else if (Platform2.isMacOs()) {
         if (openWithAppleFileManager(url))
            return true;
         // use alternative if this failed
         return exec("open", url);
      } else {
         String browser = null;
         String[] browsers = {"firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape"};
         // The list order is the order of preference: the first name for which which exits with 0
         // wins, so with firefox missing and opera installed, opera is used.
         for (String aBrowserName : browsers) {
            // use "which" to find the correct executable on the current system
            if (exec("which", aBrowserName)) {
               browser = aBrowserName;
               break;
            }
         }
         if (browser == null) {
            log.error("Could not find web browser");
            return false;
         } else {
            Thread process = new LauncherThread(browser, url);
            // As a daemon thread the launcher does not keep the JVM running after the application
            // exits.
            process.setDaemon(true);
            process.start();
            return true;
         }
      }
   }

   /**
    * Opens the clicked URL.
    */
   @Override
   public void hyperlinkUpdate(HyperlinkEvent e) {
      // Only clicks open the link; entered and exited events are ignored, and the success flag
      // from openUrl is dropped.
      if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
         return;
      openUrl(e.getURL().toString());
   }

   // formats the arguments as a bracketed list of quoted, comma-separated words
   private static String formatArray(String[] args) {
      StringBuilder word = new StringBuilder();
      word.append("[");
      boolean first = false;
      for (String arg : args) {
         // The flag is false only before the first word, so separators go between words; {"which",
         // "opera"} gives ["which", "opera"]; quotes inside words are not escaped.
         if (first)
            word.append(", ");
         word.append('"');
         word.append(arg);
         word.append('"');
         first = true;
      }
      word.append("]");
      return word.toString();
   }

   /**
    * Returns true only when the process starts and exits with 0; a failure to start or an
    * interrupt while waiting is logged and gives false.
    */
   static boolean exec(String... command) {
      try {
         Process p = Runtime.getRuntime().exec(command);
         try {
            return p.waitFor() == 0;
         } catch (InterruptedException e2) {
            log.warn("Error launching " + "command" + "='" + formatArray(command) + "'", e2);
         } finally {
            // Runs after waitFor returns as well as after an interrupt, so the process handle is
            // always released.
            p.destroy();
         }
      } catch (IOException e1) {
         log.warn("Error launching " + "command" + "='" + formatArray(command) + "'", e1);
      }
      return false;
   }

   private static boolean openWithAppleFileManager(final String uri) {
      try {
         // Reflection means nothing here needs the Apple class at compile time; when any step
         // fails it is logged and false lets openUrl fall back to the open command.
         Class fileManagerClass = Class.forName("com.apple.eio.FileManager");
         Object instance = fileManagerClass.newInstance();
         Method method = fileManagerClass.getMethod("openURL", String.class);
         method.invoke(instance, uri);
         return true;
      } catch (final ClassNotFoundException e1) {
         log.warn("could not open URL " + uri, e1);
      } catch (final IllegalAccessException e1) {
         log.warn("could not open URL " + uri, e1);
      } catch (final InstantiationException e1) {
         log.warn("could not open URL " + uri, e1);
      } catch (final NoSuchMethodException e1) {
         log.warn("could not open URL " + uri, e1);
      } catch (final InvocationTargetException e1) {
         log.warn("could not open URL " + uri, e1);
      }
      return false;
   }

   private static final TraceLogger log = ServiceLocator.find("q.browserLauncher");
}
