package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import standin.UpdateServer;

/**
 * Help > Check for New Version as the menu item runs it (UpdateCheckActions -> UpdateChecker ->
 * UpdateChecker2 -> UpdateCheckTask on the EDT), against the update server stand-in on loopback:
 * the forms the check shows are collected by the owner window.
 */
public class UpdateCheckJobTest {
  private final UpdateAutoCheckSettings settings = new UpdateAutoCheckSettings();
  private final List<Form> shown = new ArrayList<Form>();
  private final ParentWindow owner = new ParentWindow() {
    public int indexOf(Form form) {
      shown.add(form);
      return 0;
    }

    public void onClose() {
    }
  };
  private UpdateServer server;

  @After
  public void stopServer() {
    if (server != null) {
      server.stop();
    }
  }

  private void checkAgainst(String version, String date) throws Exception {
    server = new UpdateServer(0, AppVersion.getInstance().getPath(), version, date);
    check(server.getPort());
  }

  private void check(int port) throws Exception {
    UpdateChecker checker =
        new UpdateChecker(new URL("http://127.0.0.1:" + port + "/autoupdate?type=test"), AppVersion.getInstance(), true);
    WorkListener runner = new WorkListener() {
      public void onChange(CheckedAction action) {
        try {
          action.execute(null, null);
        } catch (CancelledException2 e) {
          throw new AssertionError(e);
        }
      }
    };
    UpdateCheckActions.create(checker, settings, runner, owner, null, null, "non-commercial", new UpdateQueryBuilder(null)).perform();
    // the result is handed to the EDT; wait until it has been shown
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
  }

  @Test
  public void sameVersionTellsNoNewerVersion() throws Exception {
    checkAgainst(AppVersion.getInstance().getAuthor(), "2010-03-09");
    assertEquals(1, shown.size());
    assertFalse(shown.get(0) instanceof UpgradeDialog);
    assertEquals("Check for New Version", shown.get(0).getTitle());
    assertNotNull(settings.getLastCheckTime());
    assertNull(settings.getKnownLatestVersion());
  }

  @Test
  public void newerVersionOpensUpgradeDialog() throws Exception {
    checkAgainst("1.0.5", "2010-06-01");
    assertEquals(1, shown.size());
    assertTrue(shown.get(0) instanceof UpgradeDialog);
    assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2010-06-01"), settings.getKnownLatestVersion());
  }

  @Test
  public void unreachableServerReportsFailure() throws Exception {
    server = new UpdateServer(0, AppVersion.getInstance().getPath(), "1.0.5", "2010-06-01");
    server.stop();
    int port = server.getPort();
    server = null;
    check(port);
    assertEquals(1, shown.size());
    assertFalse(shown.get(0) instanceof UpgradeDialog);
    assertNull(settings.getLastCheckTime());
  }
}
