/*
 * Writes real .gitignore files into a temporary folder and checks what GitIgnoreMatcher reports
 * for the files below it: whether isIgnored is true, and which directory findIgnoreRoot returns
 * for a path.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The .gitignore rules that the status scan rests on. */
public class GitIgnoreMatcherTest {

  /**
   * JUnit gives each test a fresh empty directory and deletes it afterwards.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Parent directories are created first, so files under "sub" can be written before that
   * directory exists.
   */
  private File write(File file, String text) throws IOException {
    file.getParentFile().mkdirs();
    FileWriter out = new FileWriter(file);
    out.write(text);
    out.close();
    return file;
  }

  @Test
  public void lastMatchingRuleDecidesAndDeeperFilesOverride() throws Exception {
    File root = tmp.getRoot();
    // "!keep.log" follows "*.log", so keep.log must come out not ignored.
    write(new File(root, ".gitignore"), "*.log\n!keep.log\nbuild/\n");
    File sub = new File(root, "sub");
    write(new File(sub, ".gitignore"), "!*.log\n");
    File debugLog = write(new File(root, "debug.log"), "");
    File keepLog = write(new File(root, "keep.log"), "");
    File source = write(new File(root, "Main.java"), "");
    File build = new File(root, "build");
    build.mkdirs();
    File subLog = write(new File(sub, "trace.log"), "");

    GitIgnoreMatcher matcher = new GitIgnoreMatcher(root);
    assertEquals(null, matcher.findIgnoreRoot(debugLog));
    assertTrue(matcher.isIgnored(debugLog));
    assertFalse(matcher.isIgnored(keepLog));
    assertFalse(matcher.isIgnored(source));
    // A file inside the ignored build directory reports build itself as its root.
    assertEquals(build, matcher.findIgnoreRoot(new File(build, "out.class")));

    GitIgnoreMatcher nested = new GitIgnoreMatcher(root);
    nested.findIgnoreRoot(subLog);
    // The "!*.log" in sub overrides the root's "*.log" for trace.log.
    assertFalse(nested.isIgnored(subLog));
  }

  @Test
  public void gitDirectoryIsTheAdminRoot() throws Exception {
    File root = tmp.getRoot();
    File gitDir = new File(root, ".git");
    new File(gitDir, "refs").mkdirs();
    GitIgnoreMatcher matcher = new GitIgnoreMatcher(root);
    // No .gitignore exists here, yet a file under .git reports .git as its root.
    assertEquals(gitDir, matcher.findIgnoreRoot(new File(new File(gitDir, "refs"), "HEAD")));
  }
}
