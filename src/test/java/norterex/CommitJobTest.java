package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Stage and commit through the repository context the program builds for a project window: git
 * must end up with the staged file committed under the given message.
 */
public class CommitJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File work;
  private RepositoryContext3 context;
  private final StringBuilder errors = new StringBuilder();
  private final MessageSink sink = new MessageSink() {
    public void info(String msg) {
    }

    public void error(String msg) {
      errors.append(msg).append('\n');
    }
  };

  static String git(File dir, String... args) throws Exception {
    String[] command = new String[args.length + 1];
    command[0] = "git";
    System.arraycopy(args, 0, command, 1, args.length);
    Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
    InputStream in = process.getInputStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int b = in.read(); b >= 0; b = in.read()) {
      out.write(b);
    }
    assertEquals(new String(out.toByteArray()), 0, process.waitFor());
    return new String(out.toByteArray(), "UTF-8").trim();
  }

  /** A new repository in dir, with the committer set. */
  static File init(File dir) throws Exception {
    git(dir, "init", "-q");
    git(dir, "config", "user.name", "Test User");
    git(dir, "config", "user.email", "test@example.org");
    return dir;
  }

  static File gitExecutable() {
    for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
      File file = new File(dir, "git");
      if (file.canExecute()) {
        return file;
      }
    }
    throw new AssertionError("git not on PATH");
  }

  static void write(File file, String text) throws Exception {
    FileWriter writer = new FileWriter(file);
    writer.write(text);
    writer.close();
  }

  @Before
  public void setUp() throws Exception {
    work = tmp.newFolder("repo");
    init(work);
    GitExecutable executable = new GitExecutable(gitExecutable(), ThreadExecutor.INSTANCE, NoOpResult.INSTANCE, false);
    context = new RepositoryContext3(new FileLocation(work), executable, tmp.newFolder("temp"), new FileRefRegistry(),
        UserConfigLocator.getUserConfig());
  }

  @Test
  public void stagesAndCommitsFile() throws Exception {
    write(new File(work, "a.txt"), "hello\n");
    List paths = Collections.singletonList(UnixPath.parse("/a.txt"));

    assertTrue(context.getQueries().addFiles(paths, true, true, sink, ValueSink.NULL_SINK));
    assertEquals("A  a.txt", git(work, "status", "--porcelain"));

    context.getQueries().commit(paths, "First commit\n\nbody", false, sink, ValueSink.NULL_SINK);
    assertEquals(errors.toString(), "First commit", git(work, "log", "-1", "--format=%s"));
    assertEquals("", git(work, "status", "--porcelain"));
  }
}
