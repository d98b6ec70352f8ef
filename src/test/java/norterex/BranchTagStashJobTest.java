package norterex;

import static norterex.CommitJobTest.git;
import static norterex.CommitJobTest.init;
import static norterex.CommitJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Branches, tags and the stash through the repository context of a project window: git must
 * show what each step asked for.
 */
public class BranchTagStashJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File work;
  private RepositoryContext3 context;
  private final MessageSink sink = new MessageSink() {
    public void info(String msg) {
    }

    public void error(String msg) {
      throw new AssertionError(msg);
    }
  };

  @Before
  public void setUp() throws Exception {
    work = tmp.newFolder("repo");
    init(work);
    write(new File(work, "a.txt"), "one\n");
    git(work, "add", "a.txt");
    git(work, "commit", "-q", "-m", "first");
    GitExecutable executable = new GitExecutable(CommitJobTest.gitExecutable(), ThreadExecutor.INSTANCE, NoOpResult.INSTANCE, false);
    context = new RepositoryContext3(new FileLocation(work), executable, tmp.newFolder("temp"), new FileRefRegistry(),
        UserConfigLocator.getUserConfig());
  }

  @Test
  public void createsRenamesAndDeletesBranchesAndTags() throws Exception {
    RepoOperations refs = context.getOperations();
    refs.addEntry("feature", false, sink);
    refs.renameEntry("feature", "topic", sink);
    assertNull(refs.getEntry("feature"));
    assertNotNull(refs.getEntry("topic"));
    assertEquals(git(work, "rev-parse", "HEAD"), git(work, "rev-parse", "topic"));

    refs.copyEntry("v1.0", false, "release notes", sink);
    assertEquals("release notes", git(work, "tag", "-l", "--format=%(contents:subject)", "v1.0"));
    assertEquals("", git(work, "status", "--porcelain"));

    refs.removeEntry("v1.0", sink);
    refs.updateEntry("topic", false, sink);
    assertEquals("", git(work, "tag", "-l"));
    assertNull(refs.getEntry("topic"));
  }

  @Test
  public void stashesChangesAndPopsThemBack() throws Exception {
    write(new File(work, "a.txt"), "two\n");
    RemoteRepositoryService stash = context.getBranches();
    stash.updateLabel(false, "wip", sink);
    assertEquals("", git(work, "status", "--porcelain"));

    List stashes = stash.listEntries();
    assertEquals(1, stashes.size());
    stash.commitChange(((CommitInfo) stashes.get(0)).getCommitId(), false, true, sink);
    assertEquals("M a.txt", git(work, "status", "--porcelain"));
    assertEquals("", git(work, "stash", "list"));
  }
}
