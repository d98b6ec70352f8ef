/*
 * Decides whether files under a working-tree root are excluded, using a stack of rule sets loaded
 * from .gitignore files. pushIgnoreFile and loadIgnoreFiles push sets as directories are entered,
 * and popNonMatching pops them. isIgnored asks the most recently pushed set first. findIgnoreRoot
 * fills the stack from the root down to a target's parent and reports the first ancestor that is
 * the .git directory or is itself ignored.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class GitIgnoreMatcher {
  private static final TraceLogger log = ServiceLocator.find("norterex.core.statusscanner");

  private final Stack ignoreStack = new Stack();
  private final File root;
  private final File gitDir;

  public GitIgnoreMatcher(File root) {
    this.root = root;
    this.gitDir = new File(root, ".git");
  }

  public void pushIgnoreFile(File file) throws IOException {
    if (file != null && file.isFile()) {
      // Unlike loadIgnoreFiles, these rules are loaded with the work-tree root as their base, and
      // a missing or non-regular file is skipped without error.
      ignoreStack.push(FileRules.loadWithBase(file, root));
    }
  }

  public File findIgnoreRoot(File target) throws ProgramException {
    if (log.isDebugEnabled()) {
      log.debug("Initialize ignore stack for " + target);
    }
    // The root itself, and any target without an existing parent directory, have no ignore root.
    if (root.equals(target)) {
      if (log.isDebugEnabled()) {
        log.debug(" ... is root");
      }
      return null;
    }
    File parentDir = target.getParentFile();
    if (parentDir == null || !parentDir.isDirectory()) {
      if (log.isDebugEnabled()) {
        log.debug(" ... has no parent");
      }
      return null;
    }
    final List ancestors = new ArrayList();
    File current = parentDir;
    // Walks up from the parent, and reaching null means the target is not under root. Example:
    // root /r and target /r/a/b/f collect /r/a/b and /r/a. Then /r is added and the list reversed
    // to /r, /r/a, /r/a/b.
    while (current != null && !root.equals(current)) {
      ancestors.add(current);
      current = current.getParentFile();
    }
    if (current == null) {
      if (log.isDebugEnabled()) {
        log.debug(" ... no git up to the root");
      }
      return null;
    }
    ancestors.add(current);
    Collections.reverse(ancestors);
    // Every .gitignore on the path is loaded root-first before any check, so each directory is
    // judged against rules from all levels.
    for (Iterator it = ancestors.iterator(); it.hasNext();) {
      File dir = (File) it.next();
      loadIgnoreFiles(dir);
    }
    // The first hit from the top wins, so an ignored /r/a is returned before /r/a/b is examined.
    // The .git test only matches the directory directly below root.
    for (Iterator it = ancestors.iterator(); it.hasNext();) {
      File dir = (File) it.next();
      if (isAdminDirectory(dir)) {
        if (log.isDebugEnabled()) {
          log.debug(" " + dir + " is admin-directory.");
        }
        return dir;
      }
      if (isIgnored(dir)) {
        if (log.isDebugEnabled()) {
          log.debug(" " + dir + " is ignored root.");
        }
        return dir;
      }
    }
    return null;
  }

  public boolean isAdminDirectory(File file) {
    return gitDir.equals(file);
  }

  public boolean isIgnored(File file) {
    // Searches newest to oldest; the first set with a verdict decides, and no verdict at all means
    // not ignored.
    for (int i = ignoreStack.size() - 1; i >= 0; --i) {
      FileRules rules = (FileRules) ignoreStack.get(i);
      Boolean result = rules.evaluate(file);
      if (result != null) {
        return result.booleanValue();
      }
    }
    return false;
  }

  public void loadIgnoreFiles(File directory) throws ProgramException {
    if (!directory.isDirectory()) {
      return;
    }
    File ignoreFile = new File(directory, ".gitignore");
    if (!ignoreFile.isFile()) {
      return;
    }
    // Any directory other than root must lie strictly below the current top set's base;
    // Checks.check enforces that nesting.
    if (ignoreStack.size() > 0) {
      FileRules top = (FileRules) ignoreStack.get(ignoreStack.size() - 1);
      UnixPath relPath = UnixPath.relativeTo(top.getBaseDir(), directory);
      if (!directory.equals(root)) {
        Checks.check(relPath != null && !relPath.isRoot());
      }
    }
    try {
      // An IOException while reading the file is rethrown as ProgramException, and nothing is
      // pushed.
      ignoreStack.push(FileRules.load(ignoreFile));
    } catch (IOException e) {
      throw new ProgramException(e);
    }
  }

  public void popNonMatching(File target) {
    while (true) {
      if (ignoreStack.size() <= 0) {
        return;
      }
      // Pops while the target's path relative to the top set's base is non-null, and stops at the
      // first null or when the stack is empty.
      UnixPath relPath = UnixPath.relativeTo(target, ((FileRules) ignoreStack.lastElement()).getBaseDir());
      if (relPath == null) {
        return;
      }
      ignoreStack.pop();
    }
  }
}
