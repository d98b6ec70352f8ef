package norterex;

import static norterex.CommitJobTest.git;
import static norterex.CommitJobTest.init;
import static norterex.CommitJobTest.gitExecutable;
import static norterex.CommitJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The repository tasks that the project window's actions queue (init, undo last commit, merge,
 * revert, remove, ignore, switch branch, cherry-pick, rebase, clean up),
 * run as the window runs them: a task gets the frame's result factory and works on the project's
 * repository entries.
 */
public class RepositoryTasksJobTest extends RepositoryJobBase {

  private File work;

  @Before
  public void makeRepository() throws Exception {
    work = tmp.newFolder("repo");
    init(work);
    write(new File(work, "a.txt"), "one\n");
    git(work, "add", "a.txt");
    git(work, "commit", "-q", "-m", "first");
  }

  private Entry entry() {
    return new Entry(work, new FileRefRegistry(), model, UserConfigLocator.getUserConfig(), ThreadExecutor.INSTANCE);
  }

  @Test
  public void initCreatesRepositoryThenRunsTheFollowUp() throws Exception {
    File dir = new File(tmp.getRoot(), "new/tree");
    final boolean[] opened = new boolean[1];
    new InitRepositoryTask(dir, model, new Runnable() {
      public void run() {
        opened[0] = true;
      }
    }).execute(results, sink, visitor, request, monitor);

    assertTrue(new File(dir, ".git").isDirectory());
    assertEquals("", git(dir, "status", "--porcelain"));
    assertTrue(opened[0]);
  }

  @Test
  public void undoLastCommitKeepsItsMessageAsDraft() throws Exception {
    write(new File(work, "a.txt"), "two\n");
    git(work, "commit", "-q", "-a", "-m", "second");
    CommitSettings draft = new CommitSettings();

    new UndoLastCommitTask(entry(), draft).execute(results, sink, visitor, request, monitor);

    assertEquals(errors.toString(), "first", git(work, "log", "-1", "--format=%s"));
    assertEquals("M  a.txt", git(work, "status", "--porcelain"));
    assertEquals("second", draft.getPendingCommitMessage().trim());
  }

  /** A topic branch and the main branch, each with a commit that writes its file; returns main's name. */
  private String commitOnTopicAndMain(String topicFile, String mainFile) throws Exception {
    String main = git(work, "symbolic-ref", "--short", "HEAD");
    git(work, "checkout", "-q", "-b", "topic");
    write(new File(work, topicFile), "topic\n");
    git(work, "add", topicFile);
    git(work, "commit", "-q", "-m", "topic work");
    git(work, "checkout", "-q", main);
    write(new File(work, mainFile), "main\n");
    git(work, "add", mainFile);
    git(work, "commit", "-q", "-m", "main work");
    return main;
  }

  @Test
  public void mergeStagesTheOtherBranchForCommit() throws Exception {
    commitOnTopicAndMain("b.txt", "c.txt");

    new MergeOperation(Collections.singleton(entry()), GitRef.branch("topic"), false, false)
        .execute(results, sink, visitor, request, monitor);

    // The merge is left staged for the commit dialog: the other branch's file is in the index and
    // git knows the merge head.
    assertEquals(errors.toString(), "A  b.txt", git(work, "status", "--porcelain"));
    assertEquals(git(work, "rev-parse", "topic"), git(work, "rev-parse", "MERGE_HEAD"));
  }

  @Test
  public void aMergeWithItsConflictsStagedIsStillMerging() throws Exception {
    commitOnTopicAndMain("a.txt", "a.txt");
    Entry entry = entry();
    new MergeOperation(Collections.singleton(entry), GitRef.branch("topic"), false, false)
        .execute(results, sink, visitor, request, monitor);
    write(new File(work, "a.txt"), "resolved\n");
    git(work, "add", "a.txt");

    // The commit handler reads the merging state from the entry's refreshed repository settings.
    entry.scan(Collections.emptyList(), null, null);
    assertTrue(entry.getState().getModel().isAmend());
    assertEquals("Merge branch 'topic'", entry.getState().getModel().getRemoteName().split("\n")[0]);
  }

  private List at(String path) {
    return Collections.singletonList(new RepositoryLocation(entry(), UnixPath.parse(path)));
  }

  @Test
  public void revertRemoveAndIgnoreChangeTheWorkingTreeAsGitDoes() throws Exception {
    write(new File(work, "a.txt"), "changed\n");
    new RevertTask(at("/a.txt"), true, new CommitSettings()).execute(results, sink, visitor, request, monitor);
    assertEquals(errors.toString(), "", git(work, "status", "--porcelain"));

    new RemoveTask(at("/a.txt"), false).execute(results, sink, visitor, request, monitor);
    assertEquals(errors.toString(), "D  a.txt\n?? a.txt", git(work, "status", "--porcelain"));
    git(work, "reset", "-q", "--hard");

    write(new File(work, "x.log"), "log\n");
    List log = at("/x.log");
    Map patterns = new HashMap();
    patterns.put(log.get(0), GlobPattern.fromStringWithFlags("*.log", false, false, false));
    new IgnoreFileWriter(log, patterns).execute(results, sink, visitor, request, monitor);
    assertEquals(errors.toString(), "?? .gitignore", git(work, "status", "--porcelain"));
  }

  @Test
  public void removingAnUntrackedFolderLeavesWhatALinkInItPointsTo() throws Exception {
    File outside = tmp.newFolder("outside");
    write(new File(outside, "kept.txt"), "one\n");
    new File(work, "build").mkdir();
    Files.createSymbolicLink(new File(work, "build/link").toPath(), outside.toPath());

    new RemoveTask(at("/build"), true).execute(results, sink, visitor, request, monitor);

    assertFalse(new File(work, "build").exists());
    assertTrue(new File(outside, "kept.txt").isFile());
  }

  @Test
  public void switchBranchAndCherryPickFromIt() throws Exception {
    String main = git(work, "symbolic-ref", "--short", "HEAD");
    git(work, "checkout", "-q", "-b", "topic");
    write(new File(work, "b.txt"), "topic\n");
    git(work, "add", "b.txt");
    git(work, "commit", "-q", "-m", "topic work");
    String topic = git(work, "rev-parse", "HEAD");

    new SwitchBranchCommand(new RepositoryLocation(entry(), UnixPath.ROOT), main, null, false, false, false)
        .execute(results, sink, visitor, request, monitor);
    assertEquals(errors.toString(), main, git(work, "symbolic-ref", "--short", "HEAD"));

    CommitSettings draft = new CommitSettings();
    new CherryPickTask(Collections.singleton(entry()), Collections.singletonList(new ObjectIdKey(topic)), draft)
        .execute(results, sink, visitor, request, monitor);
    assertEquals(errors.toString(), "A  b.txt", git(work, "status", "--porcelain"));
    assertEquals("topic work (cherry picking from commit " + topic + ")", draft.getPendingCommitMessage());
  }

  @Test
  public void cleanUpPacksTheRepository() throws Exception {
    new CleanupOperation(Collections.singleton(entry()), false).execute(results, sink, visitor, request, monitor);
    assertTrue(errors.toString(), git(work, "count-objects", "-v").contains("packs: 1"));
  }

  @Test
  public void rebaseOntoTheCurrentBranchBringsTheCommitsOnIt() throws Exception {
    String base = git(work, "rev-parse", "HEAD");
    String main = commitOnTopicAndMain("b.txt", "c.txt");

    new RebaseCommand2(entry(), GitRef.branch(main), GitRef.branch("topic"), new ObjectIdKey(base), new DateConverter())
        .execute(results, sink, visitor, request, monitor);

    // Rebased onto the current branch, the commits end up on it: main now ends with the topic
    // commit on top of its own work.
    assertEquals(errors.toString(), main, git(work, "symbolic-ref", "--short", "HEAD"));
    assertEquals("topic work\nmain work\nfirst", git(work, "log", "--format=%s", main));
  }
}
