package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.github.RepoListServer;
import com.sun.net.httpserver.HttpServer;

/**
 * Clone > Select from Github as the button runs it (SelectFromGithubAction -> GithubProjectPanel ->
 * ProjectListTask -> GitHubRepoSearch), against the GitHub list stand-in on loopback serving bare
 * repositories of a temporary folder: the panel lists them and gives the clone URL of the selected
 * one; an unknown user shows the failure form.
 */
public class GithubJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final List<Form> shown = new ArrayList<Form>();
  private final ParentWindow owner = new ParentWindow() {
    public int indexOf(Form form) {
      shown.add(form);
      return 0;
    }

    public void onClose() {
    }
  };
  private final TaskHandler handler = new TaskHandler() {
    public void handle(CheckedAction task, Request raw, Refreshable5 callback) {
    }
  };
  private HttpServer server;
  private File root;
  private GithubProjectPanel panel;

  @Before
  public void setUp() throws Exception {
    root = tmp.newFolder("github");
    File user = new File(root, "testuser");
    user.mkdir();
    CommitJobTest.git(user, "init", "-q", "--bare", "alpha.git");
    CommitJobTest.git(user, "init", "-q", "--bare", "beta.git");
    new File(user, "notes").mkdir();
    server = RepoListServer.start(0, root);
    System.setProperty("norterex.githubUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v2/xml/");
    System.setProperty("norterex.githubCloneUrl", root.getPath() + "/");
    final GithubSettings settings = new GithubSettings();
    settings.setUserName("testuser");
    settings.setApiToken("token");
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        panel = new GithubProjectPanel(settings, new LazyPanel(handler), owner);
      }
    });
  }

  @After
  public void tearDown() {
    server.stop(0);
    System.clearProperty("norterex.githubUrl");
    System.clearProperty("norterex.githubCloneUrl");
  }

  /** Runs the list task the panel hands to its loader when shown, with the account's name and token. */
  private void showPanel() throws Exception {
    new ProjectListTask(panel, "testuser", "token").execute(null, null);
  }

  @Test
  public void listsRepositoriesAndGivesCloneUrl() throws Exception {
    showPanel();
    final String[] result = new String[2];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        result[0] = panel.table.getRowCount() + " " + panel.getPrimaryLoader().isEnabled();
        result[1] = panel.getCloneUrl();
      }
    });
    assertEquals("2 true", result[0]);
    assertEquals(new File(root, "testuser/alpha.git").getPath(), result[1]);
    assertTrue(shown.isEmpty());
    CommitJobTest.git(tmp.getRoot(), "ls-remote", result[1]);
  }

  @Test
  public void unknownUserShowsFailure() throws Exception {
    new File(root, "testuser").renameTo(new File(root, "other"));
    showPanel();
    assertEquals(1, shown.size());
  }
}
