package norterex;

import static norterex.CommitJobTest.git;
import static norterex.CommitJobTest.init;
import static norterex.CommitJobTest.gitExecutable;
import static norterex.CommitJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.gravatar.AvatarServer;
import com.sun.net.httpserver.HttpServer;

/**
 * The Log window's commit graph as the log task loads and lays it out, its search over the loaded commits (the query split by QueryTokenizer, each word
 * found by TextSearch as the find actions do), Save As of a file of a commit (CheckoutFileJob),
 * and the author pictures GravatarCache fetches, here from the stand-in in stubs/ that the
 * norterex.gravatarUrl setting points at.
 */
public class LogMenuJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The graph the Log loads gives every commit its row and a column, with the two sides of a merge
   * in different columns.
   */
  @Test
  public void loadsCommitGraphAndLaysOutMergedBranches() throws Exception {
    File work = mergedRepository();
    List layout = (List) loadLog(work)[0];

    assertEquals(4, layout.size());
    assertEquals(git(work, "rev-parse", "HEAD"), ((CommitGraphIcon) layout.get(0)).getNode().getEntry().getName());
    Map columns = new HashMap();
    for (int row = 0; row < layout.size(); row++) {
      CommitGraphIcon icon = (CommitGraphIcon) layout.get(row);
      assertEquals(row, icon.getLane());
      assertTrue(icon.getColumn() >= 0);
      columns.put(icon.getNode().getEntry().getName(), Integer.valueOf(icon.getColumn()));
    }
    assertTrue(!columns.get(git(work, "rev-parse", "HEAD^1")).equals(columns.get(git(work, "rev-parse", "HEAD^2"))));
  }

  /**
   * With more lines than colours, a new line still differs from the line beside it: five lone
   * commits hold slots 0 to 4, and the sixth has the first one's line next to it.
   */
  @Test
  public void newLineColourDiffersFromNeighbourBeyondPalette() {
    List nodes = new ArrayList();
    for (int i = 0; i < 6; i++) {
      ProjectTreeNode node = new ProjectTreeNode(new TreeNode2(new ObjectIdKey(String.format("%040d", i))));
      node.setHeader(new NodeHeader(i, ""));
      nodes.add(node);
    }
    ProjectTreeNode first = (ProjectTreeNode) nodes.get(0);
    ProjectTreeNode sixth = (ProjectTreeNode) nodes.get(5);
    sixth.addLine(4, EdgeShape.VERTICAL, first, null);
    ColorAssigner.assignColors(nodes);
    assertTrue(!sixth.getColor().equals(first.getColor()));
  }

  /**
   * A first commit, then a topic and a main commit merged.
   */
  private File mergedRepository() throws Exception {
    File work = tmp.newFolder("repo");
    init(work);
    write(new File(work, "a.txt"), "one\n");
    git(work, "add", "a.txt");
    git(work, "commit", "-q", "-m", "first");
    git(work, "tag", "v1");
    git(work, "checkout", "-q", "-b", "topic");
    write(new File(work, "b.txt"), "topic\n");
    git(work, "add", "b.txt");
    git(work, "commit", "-q", "-m", "topic work");
    git(work, "checkout", "-q", "-");
    write(new File(work, "c.txt"), "main\n");
    git(work, "add", "c.txt");
    git(work, "commit", "-q", "-m", "main work Searchable");
    git(work, "merge", "-q", "--no-ff", "-m", "merge topic", "topic");

    return work;
  }

  @Test
  public void searchesLoadedCommitMessages() throws Exception {
    File work = mergedRepository();
    Object[] log = loadLog(work);
    List layout = (List) log[0];

    // One line per loaded commit, newest first, as the commit table lists them.
    Document2 document = new Document2(EmptyHandler.INSTANCE, PieceTableEditor.createDefault(), new CharRows(), DefaultItemFactory.INSTANCE);
    List messages = new ArrayList();
    for (int row = 0; row < layout.size(); row++) {
      String message = ((CommitGraphIcon) layout.get(row)).getNode().getStatus().getShortMessage();
      messages.add(message);
      document.insert(message, Mode.EMPTY);
    }
    assertEquals(4, document.getRoot().getLineCount());
    assertEquals("merge topic", messages.get(0));
    assertEquals("first", messages.get(3));
    Index lines = document.getRoot();
    int searchable = messages.indexOf("main work Searchable");
    int topic = messages.indexOf("topic work");
    int firstWork = Math.min(searchable, topic);
    int lastWork = Math.max(searchable, topic);
    int firstWorkOffset = lines.getLine(firstWork).getStartOffset() + ((String) messages.get(firstWork)).indexOf("work");
    int lastWorkOffset = lines.getLine(lastWork).getStartOffset() + ((String) messages.get(lastWork)).indexOf("work");

    // Lowercase words and the "and" operator are not keys: "and" is dropped, the others move
    // behind the capitalised one, each keeping its place in the query.
    QueryTokenizer query = new QueryTokenizer("Searchable and-work topic") {
      public int getLength() {
        return 0;
      }

      public void onSeparator(char c, int index) {
      }
    };
    assertEquals("(\"SEARCHABLE\", 0), (\"WORK\", 15), (\"TOPIC\", 20)", query.toString());

    // The flag is the find panel's "case sensitive" box: false folds case.
    assertEquals(lines.getLine(searchable).getStartOffset() + 10, TextSearch.indexOfText(document, "searchable", 0, false));
    assertEquals(-1, TextSearch.indexOfText(document, "searchable", 0, true));
    assertEquals(firstWorkOffset, TextSearch.indexOfText(document, "work", 0, false));
    // Find next goes on after the current match, find previous goes back from the end.
    assertEquals(lastWorkOffset, TextSearch.indexOfText(document, "work", firstWorkOffset + 1, false));
    assertEquals(lastWorkOffset, TextSearch.lastIndexOfText(document, "work", document.getLength(), false));
    assertEquals(firstWorkOffset, TextSearch.lastIndexOfText(document, "work", lastWorkOffset - 1, false));
    assertEquals(-1, TextSearch.indexOfText(document, "merge", firstWorkOffset, false));
  }

  /**
   * Loads the log as the Log action does and then the details of every shown row, as the commit
   * table does when it scrolls: the rows' CommitGraphIcons and the RepositoryContext3.
   */
  private Object[] loadLog(File work) throws Exception {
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
    final RepositoryContext3[] context = new RepositoryContext3[1];
    new LogTask(new RepositoryLocation(entry, UnixPath.ROOT), new ResultHandler3() {
      public void handle(GraphNodeList nodes, Object info, RepositoryContext3 resultInfo) {
        loaded[0] = nodes;
        context[0] = resultInfo;
      }
    }).execute(results, null, new Monitor() {
      public boolean isCancelled() {
        return false;
      }
    });
    List layout = new GraphLayoutCache().layout(Collections.singletonList(loaded[0].getNodeInfo(loaded[0].getHead())), loaded[0]);
    // The shown rows' commits are asked for and loaded, as the commit table does when it scrolls.
    List shown = new ArrayList();
    for (int row = 0; row < layout.size(); row++) {
      shown.add(((CommitGraphIcon) layout.get(row)).getNode().getEntry());
    }
    loaded[0].setNodesFlag(shown, false);
    CommitLogLoader.fetchMissingCommits(loaded[0], context[0], CommitLogLoader.loadLimit);

    return new Object[] {layout, context[0]};
  }

  @Test
  public void savesRevisionOfFileAsLocalFile() throws Exception {
    File work = tmp.newFolder("repo");
    init(work);
    write(new File(work, "a.txt"), "one\n");
    write(new File(work, "c.txt"), "gone\n");
    git(work, "add", "a.txt", "c.txt");
    git(work, "commit", "-q", "-m", "first");
    write(new File(work, "a.txt"), "one\ntwo\n");
    git(work, "rm", "-q", "c.txt");
    git(work, "commit", "-q", "-a", "-m", "change a, remove c");

    Object[] log = loadLog(work);
    CommitDetails head = ((CommitGraphIcon) ((List) log[0]).get(0)).getNode().getStatus();
    RepositoryContext3 context = (RepositoryContext3) log[1];
    assertEquals(git(work, "rev-parse", "HEAD"), head.getCommit().getName());

    // Save As writes the selected commit's version; a file the commit deleted comes from its
    // parent.
    assertEquals("one\ntwo\n", savedContent(new RepositoryEntry(UnixPath.parse("a.txt"), head, Collections.EMPTY_LIST, true), context));
    assertEquals("gone\n", savedContent(new RepositoryEntry(UnixPath.parse("c.txt"), head, Collections.EMPTY_LIST, true), context));
  }

  private static String savedContent(RepositoryEntry entry, RepositoryContext3 context) throws Exception {
    ObjectIdKey id = CheckoutFileJob.resolveBlob(entry, context);
    File file = ComparisonTask.fetchFileVersion(entry.getTarget(), RecordSet.of(id), context);
    return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
  }

  @Test
  public void fetchesAuthorPictureFromStandIn() throws Exception {
    HttpServer server = AvatarServer.start(0);
    String previous = System.getProperty("norterex.gravatarUrl");
    System.setProperty("norterex.gravatarUrl", "http://127.0.0.1:" + server.getAddress().getPort() + AvatarServer.PREFIX);
    try {
      final String email = "test@example.org";
      final GravatarCache cache = new GravatarCache(16);
      final List icons = Collections.synchronizedList(new ArrayList());
      final IconReceiver receiver = new IconReceiver() {
        public void setIcon(Icon icon) {
          icons.add(icon);
        }
      };
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          cache.request(email, receiver);
        }
      });
      for (int i = 0; i < 100 && icons.size() < 2; i++) {
        Thread.sleep(100);
      }
      assertEquals(2, icons.size());
      assertSame(cache.getPlaceholder(), icons.get(0));
      ImageIcon fetched = (ImageIcon) icons.get(1);
      assertEquals(16, fetched.getIconWidth());

      // The picture is the one the stand-in draws for the MD5 of the e-mail.
      String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(email.getBytes("UTF-8"))));
      BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
      fetched.paintIcon(null, image.getGraphics(), 0, 0);
      Color expected = AvatarServer.colorOf(hash);
      Color got = new Color(image.getRGB(8, 8));
      assertTrue(got + " vs " + expected, Math.abs(got.getRed() - expected.getRed()) < 12
          && Math.abs(got.getGreen() - expected.getGreen()) < 12 && Math.abs(got.getBlue() - expected.getBlue()) < 12);

      // Asked again, the cache hands over the fetched picture right away.
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          cache.request(email, receiver);
        }
      });
      assertSame(fetched, icons.get(2));
    } finally {
      server.stop(0);
      if (previous == null) {
        System.clearProperty("norterex.gravatarUrl");
      } else {
        System.setProperty("norterex.gravatarUrl", previous);
      }
    }
  }
}
