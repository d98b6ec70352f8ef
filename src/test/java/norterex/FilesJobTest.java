package norterex;

import static norterex.CommitJobTest.git;
import static norterex.CommitJobTest.init;
import static norterex.CommitJobTest.gitExecutable;
import static norterex.CommitJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * The working tree jobs: a scan reads each file's index and working tree state, the file view's
 * toggles show or hide files and folders by that state, a rescan drops what was deleted outside, a
 * clone joins the workspace, and a removed project leaves the project list.
 */
public class FilesJobTest extends RepositoryJobBase {

  private File work;

  @Before
  public void makeRepository() throws Exception {
    work = tmp.newFolder("repo");
    init(work);
    write(new File(work, "kept.txt"), "one\n");
    write(new File(work, "changed.txt"), "one\n");
    write(new File(work, ".gitignore"), "*.log\nbuild/\n");
    git(work, "add", ".");
    git(work, "commit", "-q", "-m", "first");
  }

  /** Opens the working tree in a project's node registry as the project window does. */
  private NodeRegistry open() throws Exception {
    final NodeRegistry[] registry = new NodeRegistry[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        registry[0] = new NodeRegistry(new Workspace2(), new TreeController().getTree(), results, new FileRefRegistry(),
            UserConfigLocator.getUserConfig(), ThreadExecutor.INSTANCE);
      }
    });
    registry[0].addFile(work);
    return registry[0];
  }

  /** Refreshes the whole working tree as the project's refresh queue runs a queued refresh. */
  private static void scan(Entry entry) throws Exception {
    new RefreshTask2(entry, Collections.singletonList(new RefRelation(UnixPath.ROOT, Depth.INFINITY)), true, null,
        new PauseControl(), WorkingTreeWatcher.getInstance(), null).run(NullLogger2.getInstance());
  }

  private static String states(DirectoryNode dir) {
    StringBuilder text = new StringBuilder();
    for (Iterator i = dir.getFiles().iterator(); i.hasNext();) {
      FileNode file = (FileNode) i.next();
      text.append(file.getLocalInfo().getPath()).append(' ').append(file.getValue().getIndexChange()).append('/')
          .append(file.getValue().getWorkTreeChange()).append('\n');
    }
    for (Iterator i = dir.getDirectories().iterator(); i.hasNext();) {
      DirectoryNode sub = (DirectoryNode) i.next();
      text.append(sub.getLocalInfo().getPath()).append(' ').append(sub.getValue().getKind()).append('\n');
      text.append(states(sub));
    }
    return text.toString();
  }

  private static String shown(RelativeDirectoryModel view, NodeRegistry registry, ViewOptions options) {
    view.setFilter(options);
    StringBuilder text = new StringBuilder();
    for (Iterator i = view.buildList(registry, true).iterator(); i.hasNext();) {
      text.append(((Context5) i.next()).getLocalInfo().getPath()).append(' ');
    }
    return text.toString().trim();
  }

  /** The folders the tree mode shows under the working tree's root. */
  private static String folders(RelativeDirectoryModel view, NodeRegistry registry, ViewOptions options) {
    view.setFilter(options);
    StringBuilder text = new StringBuilder();
    for (Iterator i = view.convert(registry.getEntries().get(0)).iterator(); i.hasNext();) {
      text.append(((NamedNode) i.next()).getRoot().getPath()).append(' ');
    }
    return text.toString().trim();
  }

  @Test
  public void scanReadsFileStatesAndTheTogglesFilterThem() throws Exception {
    write(new File(work, "changed.txt"), "two\n");
    write(new File(work, "added.txt"), "new\n");
    git(work, "add", "added.txt");
    write(new File(work, "loose.txt"), "x\n");
    write(new File(work, "debug.log"), "x\n");
    new File(work, "build").mkdir();
    write(new File(work, "build/out.txt"), "x\n");
    new File(work, "extra").mkdir();
    write(new File(work, "extra/e.txt"), "x\n");
    NodeRegistry registry = open();
    Entry entry = (Entry) registry.getFiles().get(0);

    scan(entry);

    assertEquals("/.gitignore unchanged/unchanged\n"
        + "/added.txt added/as-index\n"
        + "/changed.txt unchanged/modified\n"
        + "/debug.log untracked/ignored\n"
        + "/kept.txt unchanged/unchanged\n"
        + "/loose.txt untracked/untracked\n"
        + "/build ignored\n"
        + "/extra untracked\n"
        + "/extra/e.txt untracked/untracked\n", states((DirectoryNode) entry.getState()));

    RelativeDirectoryModel view = new RelativeDirectoryModel();
    assertEquals("/.gitignore /added.txt /changed.txt /kept.txt /loose.txt /extra/e.txt",
        shown(view, registry, new ViewOptions()));
    ViewOptions options = new ViewOptions();
    options.setViewUnchangedFiles(false);
    assertEquals("/added.txt /changed.txt /loose.txt /extra/e.txt", shown(view, registry, options));
    options = new ViewOptions();
    options.setViewUnversionedFiles(false);
    assertEquals("/.gitignore /added.txt /changed.txt /kept.txt", shown(view, registry, options));
    options = new ViewOptions();
    options.setViewIgnoredFiles(true);
    assertEquals("/.gitignore /added.txt /changed.txt /debug.log /kept.txt /loose.txt /extra/e.txt",
        shown(view, registry, options));
    assertEquals("/build /extra", folders(view, registry, options));
    assertEquals("/extra", folders(view, registry, new ViewOptions()));
  }

  @Test
  public void anUnclosedBracketInTheIgnoreFileDoesNotStopTheScan() throws Exception {
    write(new File(work, ".gitignore"), "*.log\n[oops\n");
    write(new File(work, "debug.log"), "x\n");
    write(new File(work, "loose.txt"), "x\n");
    Entry entry = (Entry) open().getFiles().get(0);

    scan(entry);

    String states = states((DirectoryNode) entry.getState());
    assertTrue(states, states.contains("/debug.log untracked/ignored\n"));
    assertTrue(states, states.contains("/loose.txt untracked/untracked\n"));
  }

  @Test
  public void rescanDropsADirectoryDeletedOutside() throws Exception {
    new File(work, "extra").mkdir();
    write(new File(work, "extra/e.txt"), "x\n");
    NodeRegistry registry = open();
    Entry entry = (Entry) registry.getFiles().get(0);
    scan(entry);
    assertTrue(states((DirectoryNode) entry.getState()).contains("/extra/e.txt"));

    new File(work, "extra/e.txt").delete();
    new File(work, "extra").delete();
    scan(entry);

    assertEquals("/.gitignore unchanged/unchanged\n"
        + "/changed.txt unchanged/unchanged\n"
        + "/kept.txt unchanged/unchanged\n", states((DirectoryNode) entry.getState()));
    assertEquals("/.gitignore /changed.txt /kept.txt", shown(new RelativeDirectoryModel(), registry, new ViewOptions()));
  }

  @Test
  public void cloneAddsTheNewWorkingTreeToTheProject() throws Exception {
    File bare = new File(tmp.getRoot(), "origin.git");
    git(tmp.getRoot(), "clone", "-q", "--bare", work.getPath(), bare.getPath());
    File target = new File(tmp.getRoot(), "clone");
    Workspace2 project = new Workspace2();
    Preferences projects = new Preferences();
    final List added = new ArrayList();
    projects.addListener(new SelectionListener2() {
      public void itemSelected(NamedSetting component) {
        added.add(component);
      }

      public void onComplete() {
      }
    });
    final StringBuilder outcome = new StringBuilder();
    RepositoryContext context = new RepositoryContext() {
      public boolean isSupported(Workspace2 root) {
        return true;
      }

      public Preferences getStatus() {
        return null;
      }

      public ChangeListener2 getCurrent() {
        return null;
      }

      public RepositoryContext withFilter(Workspace2 filter) {
        return this;
      }

      public Callbacks getSettings() {
        return null;
      }

      public SessionHandle findItem(Selection item) {
        return new SessionHandle() {
          public MessageSink getModel() {
            return new MessageSink() {
              public void info(String msg) {
              }

              public void error(String msg) {
              }
            };
          }

          public void putOption(String key, boolean value) {
            outcome.append(key).append(' ').append(value);
          }
        };
      }

      public ParentWindow getHistory() {
        return null;
      }

      public BranchSet getBranches() {
        return null;
      }
    };

    final String url = "file://" + bare.getAbsolutePath();
    Action3 task = new CloneTask(AbsolutePath.fromEntry(new Named() {
      public String getName() {
        return url;
      }
    }), target, project, projects, context, executable);
    task.execute(results, request, monitor);

    assertEquals("null true", outcome.toString());
    assertEquals(git(work, "rev-parse", "HEAD"), git(target, "rev-parse", "HEAD"));
    assertEquals(Collections.singletonList(target), project.getSettings().getRootPaths());
    assertEquals(Collections.singletonList(project), added);
  }

  @Test
  public void removedProjectLeavesTheListAndTheRecentlyUsedSlot() {
    Preferences projects = new Preferences();
    final int[] changes = new int[1];
    projects.addListener(new SelectionListener2() {
      public void itemSelected(NamedSetting component) {
      }

      public void onComplete() {
        changes[0]++;
      }
    });
    Workspace2 first = new Workspace2();
    Workspace2 second = new Workspace2();
    projects.addToDefault(first);
    projects.addToDefault(second);
    projects.setLastRecentlyUsedProject(first);
    changes[0] = 0;

    assertTrue(projects.removeProject(first));
    assertEquals(Collections.singletonList(second), projects.getProjects());
    assertEquals(null, projects.getLastRecentlyUsedProject());
    assertEquals(1, changes[0]);
    assertFalse(projects.removeProject(first));
    assertEquals(1, changes[0]);
  }
}
