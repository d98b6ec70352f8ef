package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.miratra.q.core.log.util.QGlobalExceptionHandler;

/**
 * Internal-error report as the program installs it at start (FatalErrorHandler.install,
 * QGlobalExceptionHandler.install): an exception no code catches is packed with the session log
 * into a bug-*.zip in the log folder before the Internal Error dialog is shown.
 */
public class InternalErrorJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void uncaughtExceptionWritesBugReportZip() throws Exception {
    LoggerSource logging = ServiceLocator.getImplementation();
    ErrorReporter checks = Checks.getFactory();
    Thread.UncaughtExceptionHandler uncaught = Thread.getDefaultUncaughtExceptionHandler();
    final CountDownLatch edtHeld = new CountDownLatch(1);
    final CountDownLatch release = new CountDownLatch(1);
    File logDir = tmp.getRoot();
    File[] zips;
    try {
      FatalErrorHandler.install(logDir, "NorteRex", "1.0.4", "support@vendor.example", logging);
      QGlobalExceptionHandler.install();
      // The dialog is handed to the EDT; it is held until the handlers are put back.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          edtHeld.countDown();
          try {
            release.await();
          } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
          }
        }
      });
      edtHeld.await();
      Thread failing = new Thread(new Runnable() {
        public void run() {
          throw new IllegalStateException("nobody catches this");
        }
      });
      failing.start();
      failing.join();
      zips = logDir.listFiles(new FilenameFilter() {
        public boolean accept(File dir, String name) {
          return name.startsWith("bug-") && name.endsWith(".zip");
        }
      });
    } finally {
      Thread.setDefaultUncaughtExceptionHandler(uncaught);
      Checks.setFactory(checks);
      ServiceLocator.setImplementation(logging);
      release.countDown();
    }
    assertEquals(1, zips.length);
    ZipInputStream in = new ZipInputStream(new FileInputStream(zips[0]));
    ByteArrayOutputStream text = new ByteArrayOutputStream();
    try {
      ZipEntry entry = in.getNextEntry();
      assertEquals("bug.txt", entry.getName());
      FileUtils2.copy(in, text);
    } finally {
      in.close();
    }
    String log = text.toString("UTF-8");
    assertTrue(log, log.startsWith("NorteRex version = 1.0.4"));
    assertTrue(log, log.contains("java.lang.IllegalStateException: nobody catches this"));
    closeInternalErrorDialog();
  }

  /** With a display the Internal Error dialog opens after the zip; it is closed again here. */
  private static void closeInternalErrorDialog() throws Exception {
    for (int i = 0; i < 50; i++) {
      final boolean[] closed = {false};
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
              window.dispose();
              closed[0] = true;
            }
          }
        }
      });
      if (closed[0] || java.awt.GraphicsEnvironment.isHeadless()) {
        return;
      }
      Thread.sleep(100);
    }
  }
}
