package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Help > Contact Support (SupportFeedback) and Help > Mailing List (BrowserLink -> BrowserLauncher)
 * as ActionRegistrar registers them. They run in a JVM of their own whose PATH starts with a temp
 * directory holding recording stand-ins for "xdg-open" and "firefox": each writes the arguments it
 * gets, one a line, to a ".log" file beside itself.
 */
public class SupportJobTest {
  @Rule
  public final TemporaryFolder temp = new TemporaryFolder();

  /** Runs one call in the child JVM and returns what the stand-in command called name received. */
  private List<String> run(String name, String... args) throws Exception {
    File bin = temp.newFolder("bin");
    for (String command : new String[] {"xdg-open", "firefox"}) {
      File script = new File(bin, command);
      FileOutputStream out = new FileOutputStream(script);
      try {
        out.write("#!/bin/sh\nprintf '%s\\n' \"$@\" > \"$0.tmp\" && mv \"$0.tmp\" \"$0.log\"\n"
            .getBytes(StandardCharsets.UTF_8));
      } finally {
        out.close();
      }
      assertTrue(script.setExecutable(true));
    }
    File log = new File(bin, name + ".log");
    List<String> command = new ArrayList<String>();
    command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    command.add("-Djava.awt.headless=true");
    command.add("-cp");
    command.add(System.getProperty("java.class.path"));
    command.add(Child.class.getName());
    command.add(log.getPath());
    for (String arg : args) {
      command.add(arg);
    }
    ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
    builder.environment().put("PATH", bin.getPath() + File.pathSeparator + System.getenv("PATH"));
    Process child = builder.start();
    String output = new String(readAll(child), StandardCharsets.UTF_8);
    assertEquals(output, 0, child.waitFor());
    assertTrue("stand-in " + name + " was not called: " + output, log.isFile());
    return Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
  }

  private static byte[] readAll(Process child) throws IOException {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = child.getInputStream().read(buffer)) > 0;) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }

  @Test
  public void contactSupportHandsMailtoToMailCommand() throws Exception {
    List<String> received = run("xdg-open", "mail");
    assertEquals(1, received.size());
    String uri = received.get(0);
    String prefix = "mailto:support@vendor.example?SUBJECT=";
    assertTrue(uri, uri.startsWith(prefix));
    int body = uri.indexOf("&BODY=");
    assertTrue(uri, body > 0);
    assertEquals("Feedback to NorteRex " + AppVersion.getInstance().getAuthor(),
        URLDecoder.decode(uri.substring(prefix.length(), body), "UTF-8"));
    String text = URLDecoder.decode(uri.substring(body + "&BODY=".length()), "UTF-8");
    assertTrue(text, text.startsWith("System Details\nos.name: " + System.getProperty("os.name") + "\n"));
  }

  @Test
  public void mailingListHandsUrlToBrowser() throws Exception {
    List<String> received = run("firefox", "browse", "http://www.vendor.example/community.html");
    assertEquals("[http://www.vendor.example/community.html]", received.toString());
  }

  /** The program side: performs the action, then waits for the stand-in to record the call. */
  public static final class Child {
    public static void main(final String[] args) throws Exception {
      if ("mail".equals(args[1])) {
        SupportFeedback action = new SupportFeedback();
        if (!action.isEnabled()) {
          throw new AssertionError("Contact Support is disabled");
        }
        action.perform();
      } else {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            new BrowserLink(null, args[2], "Open Browser", null).perform();
          }
        });
      }
      // the browser runs on a daemon thread; keep the JVM until the stand-in has written its log
      File log = new File(args[0]);
      for (int i = 0; i < 100 && !log.isFile(); i++) {
        Thread.sleep(100);
      }
      System.exit(0);
    }
  }
}
