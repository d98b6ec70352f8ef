package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.miratra.norterex.ssh.CredentialStore;

/**
 * Preferences as the program keeps them: the Preferences dialog edits a copy of the settings
 * (CachedLoader) and writes it back on OK, the program saves all stores at exit
 * (LicenseContext.saveAll) and reads them again on the next start.
 */
public class SettingsJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private AppDirectories dirs;
  private File settingsDir;

  @Before
  public void setUp() throws Exception {
    settingsDir = tmp.newFolder("settings");
    dirs = AppDirectories.create(tmp.newFolder("install"), tmp.newFolder("default"), settingsDir, tmp.newFolder("cache"));
  }

  private LicenseContext start(Set failedSettings) {
    ProjectMenu menu = new ProjectMenu();
    menu.buildProjectMenu();
    return new LicenseContext(failedSettings, menu, dirs);
  }

  @Test
  public void preferencesAndProjectsAreSavedAndReadBackAfterRestart() throws Exception {
    Set failed = new HashSet();
    LicenseContext first = start(failed);
    assertTrue(failed.isEmpty());

    CachedLoader loader = new CachedLoader(first.getSettingsStore(), first.getPathResolver());
    SettingsStore2 edited = (SettingsStore2) loader.load();
    File git = CommitJobTest.gitExecutable();
    edited.getGitSettings().setGitExecutable(git);
    edited.getGitSettings().setUseOwnSshClient(true);
    edited.getActionSettings().getCompare().setCompareWithWorkingTree(true);
    edited.getActionSettings().getConflictSolver().setUseExternalConflictSolver(true);
    edited.getActionSettings().getConflictSolver().getFileStarter().setCommand("/usr/bin/meld");
    edited.getActionSettings().getConflictSolver().getFileStarter().setParameters("${leftFile} ${rightFile}");
    edited.getActionSettings().getOpen().setMaxOpenFiles(25);
    edited.getUpdateCheckSettings().setCheckInterval(UpdateInterval.MONTHLY);
    edited.getUpdateCheckSettings().getProxy().setHost("proxy.example.org");
    edited.getUpdateCheckSettings().getProxy().setPort(8080);
    edited.getUpdateCheckSettings().getProxy().setUser("proxyuser");
    // A cancelled dialog leaves the settings as they were.
    assertNull(first.getSettingsStore().getGitSettings().getGitExecutable());
    loader.save();

    File root = tmp.newFolder("work");
    Workspace2 project = new Workspace2();
    project.setName("demo");
    project.getSettings().addRootPath(root);
    first.getProjectStore().addToDefault(project);

    first.saveAll();

    failed = new HashSet();
    LicenseContext second = start(failed);
    assertTrue(failed.toString(), failed.isEmpty());
    assertEquals(0, settingsDir.list(new java.io.FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.endsWith(".corrupt");
      }
    }).length);

    SettingsStore2 read = second.getSettingsStore();
    assertEquals(git, read.getGitSettings().getGitExecutable());
    assertEquals(GitSettings.isOwnSshSupported(), read.getGitSettings().isOwnSshEnabled());
    assertTrue(read.getActionSettings().getCompare().check());
    ConflictSolverSettings merge = read.getActionSettings().getConflictSolver();
    assertTrue(merge.getUseExternalConflictSolver());
    assertEquals("/usr/bin/meld", merge.getFileStarter().getCommand());
    assertEquals("${leftFile} ${rightFile}", merge.getFileStarter().getParameters());
    assertEquals(25, read.getActionSettings().getOpen().getMaxOpenFiles());
    assertSame(UpdateInterval.MONTHLY, read.getUpdateCheckSettings().getCheckInterval());
    ProxySettings proxy = read.getUpdateCheckSettings().getProxy();
    assertEquals("proxy.example.org", proxy.getHost());
    assertEquals(8080, proxy.getPort());
    assertEquals("proxyuser", proxy.getUser());

    assertEquals(1, second.getProjectStore().getProjects().size());
    Workspace2 found = RepositoryFinder.find(second.getProjectStore(), root);
    assertEquals("demo", found.getName3());
    assertEquals(root.getAbsoluteFile(), ((File) found.getSettings().getRootPaths().get(0)).getAbsoluteFile());
  }

  @Test
  public void unreadableFilesAreSetAsideReportedAndReplacedByDefaults() throws Exception {
    File settings = new File(settingsDir, "settings.xml");
    File projects = new File(settingsDir, "projects.xml");
    CommitJobTest.write(settings, "<Preferences><git");
    CommitJobTest.write(projects, "not xml");

    Set failed = new HashSet();
    LicenseContext context = start(failed);

    assertTrue(failed.toString(), failed.contains(settings));
    assertTrue(failed.toString(), failed.contains(projects));
    assertTrue(new File(settingsDir, "settings.xml.corrupt").isFile());
    assertTrue(new File(settingsDir, "projects.xml.corrupt").isFile());
    assertFalse(settings.exists());
    assertNull(context.getSettingsStore().getGitSettings().getGitExecutable());
    assertTrue(context.getProjectStore().getProjects().isEmpty());
  }

  /** Preferences > SSH Client > Clear Authentication Cache asks under its title, question above detail. */
  @Test
  public void clearAuthenticationCacheAsksUnderItsTitle() throws Exception {
    final List<Form> shown = new ArrayList<Form>();
    ParentWindow owner = new ParentWindow() {
      public int indexOf(Form form) {
        shown.add(form);
        return 1;
      }

      public void onClose() {
      }
    };
    new ClearAuthCacheAction(null, owner, new CredentialStore(ReferenceCacheStore.openWritable(new File(tmp.getRoot(), "passwords")))).perform();

    final Form form = shown.get(0);
    assertEquals("Clear Authentication Cache", form.getTitle());
    final List<String> texts = new ArrayList<String>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        form.initUi();
        collectTexts(form.createContent(), texts);
      }
    });
    assertEquals(Arrays.asList("Are you sure to clear the authentication cache?", "You will have to re-enter all authentication details."), texts);
  }

  private static void collectTexts(Component component, List<String> texts) {
    if (component instanceof JTextArea) {
      texts.add(((JTextArea) component).getText());
    } else if (component instanceof Container) {
      for (Component child : ((Container) component).getComponents()) {
        collectTexts(child, texts);
      }
    }
  }
}
