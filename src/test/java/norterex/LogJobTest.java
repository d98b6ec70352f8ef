package norterex;

import static norterex.CommitJobTest.git;
import static norterex.CommitJobTest.gitExecutable;
import static norterex.CommitJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Log window's data: the log task loads the repository's commit graph as the Log action
 * queues it, and the graph layout gives every commit its row and a column, with the two sides of
 * a merge in different columns.
 */
public class LogJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void loadsCommitGraphAndLaysOutMergedBranches() throws Exception {
    File work = tmp.newFolder("repo");
    git(work, "init", "-q");
    git(work, "config", "user.name", "Test User");
    git(work, "config", "user.email", "test@example.org");
    write(new File(work, "a.txt"), "one\n");
    git(work, "add", "a.txt");
    git(work, "commit", "-q", "-m", "first");
    String main = git(work, "symbolic-ref", "--short", "HEAD");
    git(work, "checkout", "-q", "-b", "topic");
    write(new File(work, "b.txt"), "topic\n");
    git(work, "add", "b.txt");
    git(work, "commit", "-q", "-m", "topic work");
    git(work, "checkout", "-q", main);
    write(new File(work, "c.txt"), "main\n");
    git(work, "add", "c.txt");
    git(work, "commit", "-q", "-m", "main work");
    git(work, "merge", "-q", "--no-ff", "-m", "merge topic", "topic");

    final GitExecutable executable = new GitExecutable(gitExecutable(), ThreadExecutor.INSTANCE, NoOpResult.INSTANCE, false);
    final File temp = tmp.newFolder("temp");
    ResultFactory results = new ResultFactory() {
      public GitExecutable getModel() {
        return executable;
      }

      public RepositoryContext3 create(FileResolver2 root) {
        return new RepositoryContext3(root, executable, temp, new FileRefRegistry(), UserConfigLocator.getUserConfig());
      }
    };
    Entry entry = new Entry(work, new FileRefRegistry(), new ModelProvider() {
      public GitExecutable getModel() {
        return executable;
      }
    }, UserConfigLocator.getUserConfig(), ThreadExecutor.INSTANCE);
    final GraphNodeList[] loaded = new GraphNodeList[1];
    new LogTask(new RepositoryLocation(entry, UnixPath.ROOT), new ResultHandler3() {
      public void handle(GraphNodeList nodes, Object info, RepositoryContext3 resultInfo) {
        loaded[0] = nodes;
      }
    }).execute(results, null, new Monitor() {
      public boolean isCancelled() {
        return false;
      }
    });

    GraphNodeList nodes = loaded[0];
    assertNotNull(nodes);
    assertEquals(git(work, "rev-parse", "HEAD"), nodes.getHead().getName());
    TreeNode2 head = nodes.getNodeInfo(nodes.getHead());
    List layout = new GraphLayoutCache().layout(Collections.singletonList(head), nodes);

    assertEquals(4, layout.size());
    Map columns = new HashMap();
    for (int row = 0; row < layout.size(); row++) {
      CommitGraphIcon icon = (CommitGraphIcon) layout.get(row);
      assertEquals(row, icon.getLane());
      assertTrue(icon.getColumn() >= 0);
      columns.put(icon.getNode().getEntry().getName(), Integer.valueOf(icon.getColumn()));
    }
    assertTrue(!columns.get(git(work, "rev-parse", "HEAD^1")).equals(columns.get(git(work, "rev-parse", "HEAD^2"))));
  }
}
