package norterex;

import static norterex.CommitJobTest.git;
import static norterex.CommitJobTest.gitExecutable;
import static norterex.CommitJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;

/**
 * The remote jobs' options as the project window queues them: fetch and pull with "update
 * submodules" (FetchAndMergeStep), a push the remote rejects (Task3), and the optimize option that
 * follows a fetch with a repack (PackMaintenanceWrapper), against repositories reached by file URL.
 */
public class RemoteExtrasJobTest extends RepositoryJobBase {


  private static File commit(File dir, String file, String text) throws Exception {
    write(new File(dir, file), text);
    git(dir, "add", file);
    git(dir, "-c", "user.name=Test User", "-c", "user.email=test@example.org", "commit", "-q", "-m", text.trim());
    return dir;
  }

  private String url(File dir) {
    return "file://" + dir.getAbsolutePath();
  }

  private File cloneOf(File bare, String name) throws Exception {
    git(tmp.getRoot(), "-c", "protocol.file.allow=always", "clone", "-q", "--recurse-submodules", url(bare), name);
    File dir = new File(tmp.getRoot(), name);
    git(dir, "config", "user.name", "Test User");
    git(dir, "config", "user.email", "test@example.org");
    return dir;
  }

  private Set entries(File work) {
    return Collections.singleton(new Entry(work, new FileRefRegistry(), model, UserConfigLocator.getUserConfig(), ThreadExecutor.INSTANCE));
  }

  @Test
  public void pullWithUpdateSubmodulesChecksOutTheNewSubmoduleCommit() throws Exception {
    File sub = tmp.newFolder("sub");
    git(sub, "init", "-q");
    commit(sub, "s.txt", "one\n");
    File bare = tmp.newFolder("super.git");
    git(bare, "init", "-q", "--bare");
    File up = cloneOf(bare, "up");
    git(up, "-c", "protocol.file.allow=always", "submodule", "add", "-q", url(sub), "sub");
    commit(up, "a.txt", "first\n");
    git(up, "push", "-q", "origin", "HEAD");

    File work = cloneOf(bare, "work");
    // file URLs for submodules are allowed in the repository's own config, as a user sets it up
    git(work, "config", "protocol.file.allow", "always");
    git(new File(work, "sub"), "config", "protocol.file.allow", "always");

    commit(sub, "s.txt", "two\n");
    git(new File(up, "sub"), "-c", "protocol.file.allow=always", "pull", "-q");
    git(up, "-c", "user.name=Test User", "-c", "user.email=test@example.org", "commit", "-q", "-a", "-m", "bump");
    git(up, "push", "-q", "origin", "HEAD");

    new FetchAndMergeStep(entries(work), new Remote("origin", url(bare), null), true, true, true)
        .execute(results, sink, visitor, request, monitor);

    assertEquals(errors.toString(), git(up, "rev-parse", "HEAD"), git(work, "rev-parse", "HEAD"));
    assertEquals(errors.toString(), git(sub, "rev-parse", "HEAD"), git(new File(work, "sub"), "rev-parse", "HEAD"));
    assertEquals("", git(work, "status", "--porcelain"));
  }

  @Test
  public void rejectedPushFailsWithGitsMessage() throws Exception {
    File bare = tmp.newFolder("remote.git");
    git(bare, "init", "-q", "--bare");
    File other = cloneOf(bare, "other");
    commit(other, "a.txt", "one\n");
    git(other, "push", "-q", "origin", "HEAD");
    File work = cloneOf(bare, "work");
    String branch = git(work, "symbolic-ref", "--short", "HEAD");
    commit(other, "b.txt", "two\n");
    git(other, "push", "-q", "origin", "HEAD");
    String remoteHead = git(bare, "rev-parse", branch);
    git(work, "fetch", "-q");
    commit(work, "c.txt", "three\n");

    try {
      new Task3(entries(work), new Remote("origin", url(bare), null),
          Collections.singletonList(Option.forBranch(branch)), false, false)
          .execute(results, sink, visitor, request, monitor);
      fail("a non-fast-forward push must fail");
    } catch (ProgramException ex) {
      assertTrue(ex.getMessage(), ex.getMessage().startsWith("failed to push some refs"));
    }
    assertTrue(errors.toString(), errors.toString().contains(branch + " -> " + branch + " (non-fast-forward)"));
    assertEquals(remoteHead, git(bare, "rev-parse", branch));
  }

  @Test
  public void fetchWithOptimizeOptionRepacksLooseObjects() throws Exception {
    File bare = tmp.newFolder("remote.git");
    git(bare, "init", "-q", "--bare");
    File work = cloneOf(bare, "work");
    for (int i = 0; i < 260; i++) {
      write(new File(work, "f" + i + ".txt"), "file " + i + "\n");
    }
    git(work, "add", ".");
    git(work, "commit", "-q", "-m", "many");
    final RepackSettings settings = new RepackSettings();
    CleanUpSettings panel = new CleanUpSettings();
    panel.loadOptions(settings);
    panel.storeOptions(settings);
    assertTrue(settings.isRepackAfterCommand());
    Set entries = entries(work);

    CommandRunner fetch = PackMaintenanceWrapper.wrap(
        new FetchAndMergeStep(entries, new Remote("origin", url(bare), null), false, false, false),
        entries, new ModelProvider2() {
          public RepackSettings getModel() {
            return settings;
          }
        });
    fetch.execute(results, sink, visitor, request, monitor);

    assertTrue(git(work, "count-objects", "-v"), git(work, "count-objects", "-v").contains("count: 0\n"));
    assertTrue(git(work, "count-objects", "-v"), git(work, "count-objects", "-v").contains("in-pack: 262"));
  }
}
