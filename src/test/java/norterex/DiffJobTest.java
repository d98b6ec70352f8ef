package norterex;

import static norterex.CommitJobTest.git;
import static norterex.CommitJobTest.init;
import static norterex.CommitJobTest.gitExecutable;
import static norterex.CommitJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The changes panel's comparison (index against working tree), the index read it rests on, and
 * the ignore-whitespace/ignore-case options of the compare settings, run as the panel runs them.
 */
public class DiffJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final GitExecutable executable =
      new GitExecutable(gitExecutable(), ThreadExecutor.INSTANCE, NoOpResult.INSTANCE, false);
  private final ModelProvider model = new ModelProvider() {
    public GitExecutable getModel() {
      return executable;
    }
  };
  private final ResultFactory results = new ResultFactory() {
    public GitExecutable getModel() {
      return executable;
    }

    public RepositoryContext3 create(FileResolver2 root) {
      return new RepositoryContext3(root, executable, temp, new FileRefRegistry(), UserConfigLocator.getUserConfig());
    }
  };
  private File work;
  private File temp;

  @Before
  public void setUp() throws Exception {
    temp = tmp.newFolder("temp");
    work = tmp.newFolder("repo");
    init(work);
    write(new File(work, "a.txt"), "one\ntwo\nthree\n");
    git(work, "add", "a.txt");
    git(work, "commit", "-q", "-m", "first");
  }

  private RepositoryContext3 context() {
    return new RepositoryContext3(new FileLocation(work), executable, temp, new FileRefRegistry(),
        UserConfigLocator.getUserConfig());
  }

  private Entry entry() {
    return new Entry(work, new FileRefRegistry(), model, UserConfigLocator.getUserConfig(), ThreadExecutor.INSTANCE);
  }

  private static String read(GitContentReader reader, String path, RecordSet tree) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    reader.write(UnixPath.parse(path), tree, out);
    return new String(out.toByteArray());
  }

  private static List texts(List lines) {
    List result = new ArrayList();
    for (Iterator it = lines.iterator(); it.hasNext();) {
      String text = ((TextLine) it.next()).getText();
      result.add(text.endsWith("\n") ? text.substring(0, text.length() - 1) : text);
    }
    return result;
  }

  /** The selected file of the changes panel: the project's entry and the file's path. */
  private Context5 selection(final Entry entry, final String path) {
    return new Context5() {
      public IndexWorkTreeStatus getRepository() {
        return null;
      }

      public boolean isBare() {
        return false;
      }

      public boolean isReadOnly() {
        return false;
      }

      public Context5 getSettings() {
        return this;
      }

      public RefNode getRepositoryStore() {
        throw new AssertionError();
      }

      public UnixPath getRemoteInfo() {
        return UnixPath.parse(path);
      }

      public UnixPath getLocalInfo() {
        return UnixPath.parse(path);
      }

      public Entry getHistory() {
        return entry;
      }

      public File getDirectory() {
        return new File(work, path.substring(1));
      }
    };
  }

  @Test
  public void changesPanelComparesIndexWithWorkingTree() throws Exception {
    write(new File(work, "a.txt"), "one\nTWO\nthree\n");
    git(work, "add", "a.txt");
    write(new File(work, "a.txt"), "one\nTWO\nthree\nfour\n");
    final DualTreeModel[] shown = new DualTreeModel[1];
    final Throwable[] failure = new Throwable[1];
    CompareCallback panel = new CompareCallback() {
      public void onResult(DualTreeModel result, Boolean ignoreMerge) {
        shown[0] = result;
      }

      public void onError(Throwable error) {
        failure[0] = error;
      }
    };
    CompareContext codec = new CompareContext() {
      public Listener2 getStash() {
        return new EncodingSettings().createConverter();
      }
    };
    CommandHandler idle = new CommandHandler() {
      public void execute(FileResolver2 ctx, UnixPath path) {
      }

      public boolean isEnabled() {
        return false;
      }
    };

    new CompareTask(new CheckoutMode(selection(entry(), "/a.txt"), CompareMode.workingTreeVsIndex, null), results,
        panel, codec, new CompareSettings3(), idle, Boolean.FALSE, null).stop();

    assertNull(String.valueOf(failure[0]), failure[0]);
    assertNotNull(shown[0]);
    assertEquals(Arrays.asList("one", "TWO", "three"), texts(shown[0].leftLines()).subList(0, 3));
    assertEquals(Arrays.asList("one", "TWO", "three", "four"), texts(shown[0].rightLines()).subList(0, 4));
    assertEquals(1, shown[0].getCount());
    TextLine added = (TextLine) shown[0].rightLines().get(3);
    TextLine same = (TextLine) shown[0].rightLines().get(0);
    assertNotNull(shown[0].getRightView().get().first(added));
    assertNull(shown[0].getRightView().get().first(same));
  }

  @Test
  public void indexReadGivesTheStagedContentOnly() throws Exception {
    write(new File(work, "a.txt"), "staged\n");
    git(work, "add", "a.txt");
    write(new File(work, "a.txt"), "working\n");
    write(new File(work, "new.txt"), "untracked\n");
    GitContentReader reader = new GitContentReader(context());

    assertTrue(reader.canWrite(UnixPath.parse("/a.txt"), RecordSet.INDEX));
    assertEquals("staged\n", read(reader, "/a.txt", RecordSet.INDEX));
    assertEquals("one\ntwo\nthree\n", read(reader, "/a.txt", RecordSet.HEAD));
    assertEquals("working\n", read(reader, "/a.txt", RecordSet.WORKING_TREE));
    assertFalse(reader.canWrite(UnixPath.parse("/new.txt"), RecordSet.INDEX));
    assertFalse(reader.canWrite(UnixPath.parse("/new.txt"), RecordSet.HEAD));
  }

  private static String content(File file) throws Exception {
    return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
  }

  /**
   * A modify/modify conflict (a.txt) and an add/add one (b.txt): the index read refuses a path that
   * is only in conflict stages, and the conflict solver opens ours, theirs and the working file, with
   * the base stage only where git has one.
   */
  @Test
  public void conflictSolverOpensTheStagesOfAConflictedFile() throws Exception {
    String main = git(work, "symbolic-ref", "--short", "HEAD");
    git(work, "checkout", "-q", "-b", "topic");
    write(new File(work, "a.txt"), "topic\n");
    write(new File(work, "b.txt"), "topic b\n");
    git(work, "add", "b.txt");
    git(work, "commit", "-q", "-a", "-m", "topic");
    git(work, "checkout", "-q", main);
    write(new File(work, "a.txt"), "main\n");
    write(new File(work, "b.txt"), "main b\n");
    git(work, "add", "b.txt");
    git(work, "commit", "-q", "-a", "-m", "main");
    new ProcessBuilder("git", "merge", "topic").directory(work).start().waitFor();
    assertEquals("UU a.txt\nAA b.txt", git(work, "status", "--porcelain"));

    assertFalse(new GitContentReader(context()).canWrite(UnixPath.parse("/a.txt"), RecordSet.INDEX));

    final ProjectPaths[] opened = new ProjectPaths[1];
    FileCompareAction compare = new FileCompareAction() {
      public void process(ProjectPaths paths) {
        opened[0] = paths;
      }
    };
    Request request = new Request() {
      public void setProgress(double progress) {
      }

      public void accept(String chunk) {
      }
    };
    Monitor monitor = new Monitor() {
      public boolean isCancelled() {
        return false;
      }
    };

    new ConflictSolverTask(new RepositoryLocation(entry(), UnixPath.parse("/a.txt")), compare)
        .execute(results, request, monitor);
    assertEquals("main\n", content(opened[0].getWorkingDir()));
    assertEquals("topic\n", content(opened[0].getGitDir()));
    assertEquals("one\ntwo\nthree\n", content(opened[0].getTempDir()));
    assertEquals(new File(work, "a.txt").getCanonicalFile(), opened[0].getIndexFile().getCanonicalFile());

    new ConflictSolverTask(new RepositoryLocation(entry(), UnixPath.parse("/b.txt")), compare)
        .execute(results, request, monitor);
    assertEquals("main b\n", content(opened[0].getWorkingDir()));
    assertEquals("topic b\n", content(opened[0].getGitDir()));
    assertNull(opened[0].getTempDir());
  }

  /** Compares the two texts as a comparison task does and returns the number of changes. */
  private static int changes(String left, String right, boolean ignoreWhitespace, boolean ignoreCase)
      throws Exception {
    DiffBackgroundColors colors = new DiffBackgroundColors();
    final DualTreeModel state = new DualTreeModel(new Branch2(true, colors), new Branch2(false, colors), true, true,
        false, false, new CharRows(), new CharRows());
    state.setContents(Arrays.asList("hello\n", left + "\n", "bye\n"), Arrays.asList("hello\n", right + "\n", "bye\n"));
    CompareSettings3 settings = new CompareSettings3();
    settings.getIgnoreWhitespacesFlag().setValue(ignoreWhitespace);
    settings.getIgnoreCaseChangesFlag().setValue(ignoreCase);
    RepositoryLoader.load(state, settings, new Checkable2() {
      public void check() {
      }
    });
    final int[] count = new int[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        count[0] = state.getCount();
      }
    });
    return count[0];
  }

  /**
   * The conflict solver's three-way comparison, as DocumentFrame loads it: the right side's
   * inner-line detail splits a change block into its matched and its added lines, as on the left.
   */
  @Test(timeout = 60000)
  public void threeWayComparisonRefinesBothSides() throws Exception {
    Object[] blocks = refinedBlocks(new String[] {"one", "two alpha", "three beta", "four"},
        new String[] {"one", "two alpha!", "inserted", "three beta!", "four"});
    assertNotNull(blocks[0]);
    assertTrue(blocks[0] != blocks[1] && blocks[1] != blocks[2]);
    assertTrue(blocks[3] != blocks[4] && blocks[4] != blocks[5]);
  }

  /** A change that reaches the last line, with no conflict markers in the base, is refined too. */
  @Test(timeout = 60000)
  public void threeWayComparisonRefinesChangeAtTheEnd() throws Exception {
    Object[] blocks = refinedBlocks(new String[] {"one", "two alpha", "three beta"},
        new String[] {"one", "two alpha!", "inserted", "three beta!"});
    assertNotNull(blocks[0]);
    assertTrue(blocks[0] != blocks[1] && blocks[1] != blocks[2]);
  }

  /** Lines 1 to 3 of the first side, then of the second, once the inner-line detail has arrived. */
  private static Object[] refinedBlocks(String[] base, String[] changed) throws Exception {
    final FieldGroup group = new FieldGroup(false, false, false, true, true, true, new CharRows(), new CharRows(),
        new CharRows(), null, new ConflictColorSetting());
    ModelValue first = new ModelValue(group.getFirstHandler(), ChangeKind.NONE);
    ModelValue second = new ModelValue(group.getSecondHandler(), ChangeKind.NONE);
    ModelPair pair = new ModelPair(group.getThirdHandler(), ChangeKind.NONE);
    first.setPartner(pair);
    second.setPartner(pair);
    pair.setPair(first, second);
    for (int i = 0; i < changed.length; i++) {
      group.getFirstField().insert(changed[i], first);
      group.getSecondField().insert(changed[i], second);
    }
    for (int i = 0; i < base.length; i++) {
      group.getThirdField().insert(base[i], pair);
    }
    final RefreshController controller = new RefreshController(group, new ResultListener() {
      public void handleResults(List results) {
      }

      public void finish() {
      }
    }, new MergeSettings(), new Runnable() {
      public void run() {
      }
    });
    controller.invoke();
    // Lines 1 to 3 of each side: a changed line, an added line and a changed line.
    final Object[] blocks = new Object[6];
    for (int i = 0; i < 100 && blocks[0] == null; i++) {
      Thread.sleep(100);
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          // The inner-line detail of the second stage has arrived.
          if (((FlaggedItem) group.getFirstField().getRoot().getLines().get(1)).hasEntries()) {
            for (int line = 1; line <= 3; line++) {
              blocks[line - 1] = ((FlaggedItem) group.getFirstField().getRoot().getLines().get(line)).getBlock();
              blocks[line + 2] = ((FlaggedItem) group.getSecondField().getRoot().getLines().get(line)).getBlock();
            }
          }
        }
      });
    }
    return blocks;
  }

  @Test
  public void ignoreOptionsHideWhitespaceAndCaseChanges() throws Exception {
    assertEquals(0, changes("world  ", "World", true, true));
    assertEquals(1, changes("world  ", "World", false, false));
    assertEquals(1, changes("world", "World", true, false));
    assertEquals(1, changes("wor  ld ", "wor ld", false, true));
  }
}
