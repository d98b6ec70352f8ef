package norterex;

import static norterex.CommitJobTest.git;
import static norterex.CommitJobTest.init;
import static norterex.CommitJobTest.write;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Push, fetch and pull through the repository context of a project window against a bare
 * repository on this machine, reached by file URL.
 */
public class FetchPullPushJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final MessageSink sink = new MessageSink() {
    public void info(String msg) {
    }

    public void error(String msg) {
      // git reports its progress on the error stream
    }
  };

  @Test
  public void pushesFetchesAndPulls() throws Exception {
    File bare = tmp.newFolder("remote.git");
    git(bare, "init", "-q", "--bare");
    String url = "file://" + bare.getAbsolutePath();

    File work = init(tmp.newFolder("work"));
    write(new File(work, "a.txt"), "one\n");
    git(work, "add", "a.txt");
    git(work, "commit", "-q", "-m", "first");
    git(work, "remote", "add", "origin", url);
    String branch = git(work, "symbolic-ref", "--short", "HEAD");
    GitExecutable executable = new GitExecutable(CommitJobTest.gitExecutable(), ThreadExecutor.INSTANCE, NoOpResult.INSTANCE, false);
    RepositoryContext3 context = new RepositoryContext3(new FileLocation(work), executable, tmp.newFolder("temp"),
        new FileRefRegistry(), UserConfigLocator.getUserConfig());
    Remote origin = new Remote("origin", url, null);

    context.getHistory().runOperationOn(origin, Collections.singletonList(Option.forBranch(branch)), false, sink, ValueSink.NULL_SINK);
    assertEquals(git(work, "rev-parse", "HEAD"), git(bare, "rev-parse", branch));

    File other = tmp.newFolder("other");
    git(tmp.getRoot(), "clone", "-q", url, other.getName());
    init(other);
    write(new File(other, "b.txt"), "two\n");
    git(other, "add", "b.txt");
    git(other, "commit", "-q", "-m", "second");
    git(other, "push", "-q", "origin", branch);
    String second = git(other, "rev-parse", "HEAD");

    context.getHistory().runOperation(origin, false, false, null, sink);
    assertEquals(second, git(work, "rev-parse", "origin/" + branch));
    assertEquals("first", git(work, "log", "-1", "--format=%s"));

    context.getHistory().runOperation(origin, true, true, Collections.singletonList(Option.parse("refs/heads/" + branch)), sink);
    assertEquals(second, git(work, "rev-parse", "HEAD"));

    // diverged: the pull merges the remote commit into the local one
    write(new File(other, "c.txt"), "three\n");
    git(other, "add", "c.txt");
    git(other, "commit", "-q", "-m", "remote side");
    git(other, "push", "-q", "origin", branch);
    write(new File(work, "d.txt"), "four\n");
    git(work, "add", "d.txt");
    git(work, "commit", "-q", "-m", "local side");
    String local = git(work, "rev-parse", "HEAD");
    context.getHistory().runOperation(origin, true, true, Collections.singletonList(Option.parse("refs/heads/" + branch)), sink);
    assertEquals(local + "\n" + git(other, "rev-parse", "HEAD"), git(work, "rev-parse", "HEAD^1", "HEAD^2"));
  }
}
