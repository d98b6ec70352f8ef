/*
 * Walks a working tree from a requested path and reports git status for directories and files to
 * listener callbacks. The constructor captures the work tree, the git directory, a StatusScanner
 * that supplies index, tree and change data per file, and the core.excludesfile path. scan moves
 * the start up to an existing real directory and builds a fresh ignore matcher. It then calls
 * scanDirectory, which recurses by Depth, pushing each directory's ignore files before its
 * children and popping them afterwards. Two sets shared across the recursion record finished and
 * pending directory relations, and when the listeners ask to stop, a SetPair carrying both is
 * thrown.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jgit.dircache.DirCacheEntry;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.TreeEntry;

public class StatusScanner2 {
  private static final TraceLogger LOG =
      (TraceLogger)ServiceLocator.find("norterex.core.statusscanner");
  /**
   * Filesystem settings handed to file type checks, so that symlinked directories are not treated
   * as real directories.
   */
  private final TaskRunner2 fsOptions;
  private final FileLocation workTree;
  private final File gitDir;
  /**
   * Supplies index entries, tree entries, change status and repository roots per file; one
   * instance is reused by every scan.
   */
  private final StatusScanner statusContext;
  /**
   * Taken from core.excludesfile; null if the lookup failed.
   */
  private final File excludesFile;

  public static StatusScanner2 create(ViewContext context) {
    return new StatusScanner2(context);
  }

  private StatusScanner2(ViewContext context) {
    // checked exceptions leave the constructor undeclared
    try {
      // Missing document or settings stop construction through the rethrow below.
      GitRepository repository = Checks.notNull(context.getDocument());
      this.fsOptions = Checks.notNull(context.getSettings());
      this.workTree = new FileLocation(repository.getRepository().getWorkTree());
      this.gitDir = repository.getDirectory();

      try {
        // the call may throw an undeclared IOException
        if(false) {
          throw (IOException)null;
        }
        this.statusContext =
            StatusScanner.create(UnixPath.ROOT, repository.getRepository(), this.fsOptions,
                new FileRefRegistry(), context.getFileSystem(), context.getView());
      } catch (IOException ex) {
        // Wrapping turns the checked failure into a ProgramException for the caller.
        throw new ProgramException(ex);
      }

      File excludes = null;

      try {
        if(false) {
          throw (IOException)null;
        }
        // Reads core.excludesfile with no subsection; a failure is only logged, so the scan later
        // works with a null excludes file.
        excludes = context.getListener().resolveConfigPath("core", (String)null, "excludesfile");
      } catch (IOException ex) {
        LOG.error(ex.getMessage());
      }

      this.excludesFile = excludes;
    } catch (Throwable thrown) {
      // Rethrows the original throwable unwrapped; the unchecked cast in sneakyThrow lets checked
      // exceptions leave a constructor that declares none.
      throw sneakyThrow(thrown);
    }
  }

  public File resolvePath(UnixPath path) {
    return this.workTree.resolveFile(path);
  }

  /**
   * Returns the relation of the top directory scanned, or null when no real directory is found
   * above the path or the start lies under the git admin directory; a listener stop escapes as a
   * thrown SetPair.
   */
  public RefRelation scan(UnixPath path, Depth depth, ListenerRegistry3 listeners) throws ProgramException {
    if(LOG.isDebugEnabled()) {
      LOG.debug("Starting scanning for " + path + " (depth=" + depth + ")");
    }

    Checks.notNull(path);
    Checks.notNull(depth);
    Checks.notNull(listeners);
    // A file start scans its parent at FILES depth, so the file is reported among its siblings;
    // for example, a/b.txt becomes a at FILES.
    if(this.workTree.resolveFile(path).isFile()) {
      path = path.getParentPath();
      depth = Depth.FILES;
    } else {
      File file = this.workTree.resolveFile(path);

      // Climbs past missing or symlinked directories, widening depth at each step: EMPTY becomes
      // IMMEDIATES and anything else becomes INFINITY. For example, a missing x/y at EMPTY becomes
      // x at IMMEDIATES, and if x is missing too, the root at INFINITY.
      while(path != null && !isRealDirectory(file, this.fsOptions)) {
        path = path.getParentPath();
        file = file.getParentFile();
        depth = depth == Depth.EMPTY?Depth.IMMEDIATES:Depth.INFINITY;
      }
    }

    // A null path means the climb passed the root without finding a real directory.
    if(path == null) {
      return null;
    } else {
      try {
        GitIgnoreMatcher ignoreMatcher = this.createExcludeFilter();
        // Uses the name as spelled on disk, so later path comparisons against listed children
        // match.
        File directory = findExistingFile(this.workTree, path);
        // The found root is passed on as ignoreRoot, which scanDirectory treats as an ignored
        // ancestor; if it is the admin directory, nothing is scanned.
        File foundRoot = ignoreMatcher.findIgnoreRoot(directory);
        File ignoreRoot = null;
        if(foundRoot != null) {
          if(ignoreMatcher.isAdminDirectory(foundRoot)) {
            return null;
          }

          ignoreRoot = foundRoot;
        }

        // Each scan starts with empty scanned and pending sets.
        return scanDirectory(directory, depth, listeners, this.statusContext, ignoreMatcher, ignoreRoot,
                             new HashSet(), new HashSet());
      } catch (IOException ex) {
        throw new ProgramException(ex);
      }
    }
  }

  /**
   * Roots the matcher at the work tree and pushes info/exclude, then the global excludes file;
   * per-directory ignore files are pushed later, during the walk.
   */
  private GitIgnoreMatcher createExcludeFilter() throws IOException {
    GitIgnoreMatcher matcher = new GitIgnoreMatcher(this.workTree.resolveFile(UnixPath.ROOT));
    matcher.pushIgnoreFile(new File(this.gitDir, "info/exclude"));
    matcher.pushIgnoreFile(this.excludesFile);
    return matcher;
  }

  /**
   * Returns this directory's relation, or an INFINITY relation for a nested repository or ignored
   * root, or null when nothing was reported. A relation enters pending on entry and scanned as
   * work completes, so a SetPair thrown on stop shows what was left.
   */
  private RefRelation scanDirectory(File directory, Depth depth, ListenerRegistry3 listeners,
                                    StatusScanner scanner, GitIgnoreMatcher ignoreMatcher, File ignoreRoot,
                                    Set scanned, Set pending) throws ProgramException {
    UnixPath path = this.workTree.toLocation(directory);
    UnixPath displayPath = scanner.getAttributeOr(directory, path);
    RefRelation relation = new RefRelation(displayPath, depth);
    // Added before any early return, so a directory that returns null stays in pending.
    pending.add(relation);
    if(LOG.isDebugEnabled()) {
      LOG.debug("Descending into " + path + " (depth=" + depth + ")");
    }

    if(ignoreMatcher.isAdminDirectory(directory)) {
      if(LOG.isDebugEnabled()) {
        LOG.debug(" ... is admin.");
      }

      return null;
    } else {
      HashSet files = new HashSet();
      HashSet subDirectories = new HashSet();
      // Seeds files from the scanner's getIgnoredFiles and subDirectories from its
      // getUntrackedFiles, before the disk is listed.
      collectChanges(directory, scanner, files, subDirectories);
      // Taken when there is no ignored ancestor or the directory is not under it (relativize gives
      // null), and the directory itself is not ignored.
      if((ignoreRoot == null || PathUtils.relativize(ignoreRoot, directory) == null) && !ignoreMatcher.isIgnored(directory)) {
        File repositoryRoot = scanner.findRepositoryRoot(directory);
        // A different repository root above this directory means it belongs to a nested
        // repository: only that root's status is reported, and the walk does not descend.
        if(repositoryRoot != null && !repositoryRoot.equals(directory)) {
          LOG.debug(" ... is within submodule.");
          RefChange rootChange = statusOf(repositoryRoot, this.workTree, scanner, ignoreMatcher);
          if(rootChange != null) {
            listeners.addChangeListener(rootChange);
          }

          UnixPath rootPath = scanner.getAttributeOr(repositoryRoot, this.workTree.toLocation(repositoryRoot));
          Checks.notNull(rootPath);
          // Recorded as scanned at EMPTY, while its entry-time relation stays in pending.
          scanned.add(new RefRelation(displayPath, Depth.EMPTY));
          return rootChange != null?new RefRelation(rootPath, Depth.INFINITY):null;
        }

        // With addAll true, every real child on disk is added to files or subDirectories along
        // with the seeded entries.
        partitionChildren(directory, files, subDirectories, this.fsOptions, true);
      } else {
        // Inside an ignored area, the ignored ancestor, when there is one, is the directory
        // reported.
        File ignoredDirectory = ignoreRoot != null?ignoreRoot:directory;
        // With nothing seeded, the ignored directory is reported once and the walk stops here.
        if(files.isEmpty() && subDirectories.isEmpty()) {
          RefChange ignoredChange = statusOf(ignoredDirectory, this.workTree, scanner, ignoreMatcher);
          if(ignoredChange != null) {
            listeners.addChangeListener(ignoredChange);
          }

          if(LOG.isDebugEnabled()) {
            LOG.debug(" ... is ignored.");
          }

          scanned.add(new RefRelation(displayPath, Depth.EMPTY));
          return ignoredChange != null?new RefRelation(this.workTree.toLocation(ignoredDirectory), Depth.INFINITY):null;
        }

        // Handed to subdirectories as ignoreRoot, so they are also checked against this ignored
        // directory.
        ignoreRoot = ignoredDirectory;
        if(LOG.isDebugEnabled()) {
          LOG.debug(" ... is ignored, but has staged changes.");
        }

        // With addAll false, disk children that were not seeded are left out, so only entries the
        // scanner returned are walked.
        partitionChildren(directory, files, subDirectories, this.fsOptions, false);
      }

      // The finally block pops these rules, so sibling directories do not inherit them.
      ignoreMatcher.loadIgnoreFiles(directory);

      try {
        // Sorting by File order gives listeners a stable file order; subdirectories follow HashSet
        // order.
        List sortedFiles = new ArrayList(files);
        Collections.sort(sortedFiles);
        RefChange change = statusOf(directory, this.workTree, scanner, ignoreMatcher);
        if(LOG.isDebugEnabled()) {
          LOG.debug(" File status for " + displayPath + " is " + change);
        }

        // A null status ends this directory with no listener call and no recursion.
        if(change == null) {
          return null;
        } else {
          listeners.addChangeListener(change);
          FileStatus3 status = change.getType();
          // Ignored directories and submodules are reported, but their contents are not walked.
          if(status != FileStatus3.ignored && !FileStatus3.isSubmodule(status)) {
            if(Depth.isAtLeast(depth, Depth.FILES)) {
              Iterator fileIterator = sortedFiles.iterator();

              while(fileIterator.hasNext()) {
                File file = (File)fileIterator.next();
                FileStatusPair fileStatus = statusOfEntry(file, directory, this.workTree, scanner, ignoreMatcher, this.fsOptions);
                if(LOG.isDebugEnabled()) {
                  LOG.debug(" File status for " + file + " is " + fileStatus);
                }

                // Null means the entry is in neither index nor tree and is not a regular file, so
                // it is skipped.
                if(fileStatus != null) {
                  listeners.addSelectionListener(fileStatus);
                }
              }
            }

            // Queues the subdirectories in pending before the stop check, so a stop leaves them
            // listed as still to do.
            updateCache(relation, subDirectories, this.workTree, pending);
            // Marks this directory's files as done, even though its children are not yet scanned.
            scanned.add(new RefRelation(relation.getTarget(), Depth.FILES));
            // Stop point: the SetPair holds both sets as they are at this moment.
            if(listeners.check()) {
              throw new SetPair(scanned, pending);
            }

            if(Depth.isAtLeast(depth, Depth.IMMEDIATES)) {
              Iterator directoryIterator = subDirectories.iterator();

              while(directoryIterator.hasNext()) {
                File subDirectory = (File)directoryIterator.next();
                // INFINITY carries through; any other depth gives children EMPTY, so they report
                // only their own status.
                scanDirectory(subDirectory, depth == Depth.INFINITY?Depth.INFINITY:Depth.EMPTY, listeners, scanner, ignoreMatcher, ignoreRoot, scanned, pending);
              }
            }

            // The full relation is recorded only after every child has returned.
            scanned.add(relation);
            return relation;
          } else {
            return relation;
          }
        }
      } finally {
        ignoreMatcher.popNonMatching(directory);
      }
    }
  }

  /**
   * Drops this relation from pending and queues its subdirectories at the depth they will be
   * scanned. A pending relation with the same target must have the same depth, or the check fails.
   * Example: IMMEDIATES with children a and b adds a and b at EMPTY; FILES or EMPTY adds none.
   */
  private static void updateCache(RefRelation relation, Set subDirectories, FileLocation workTree, Set pending) {
    Depth depth = relation.getMode();
    Iterator iterator = (new HashSet(pending)).iterator();

    while(iterator.hasNext()) {
      RefRelation other = (RefRelation)iterator.next();
      if(other.getTarget().equals(relation.getTarget())) {
        Checks.check(other.getMode() == depth);
        pending.remove(relation);
        break;
      }
    }

    if(Depth.isAtLeast(depth, Depth.IMMEDIATES)) {
      iterator = subDirectories.iterator();

      while(iterator.hasNext()) {
        File subDirectory = (File)iterator.next();
        UnixPath path = workTree.toLocation(subDirectory);
        if(depth == Depth.IMMEDIATES) {
          pending.add(new RefRelation(path, Depth.EMPTY));
        } else {
          Checks.check(depth == Depth.INFINITY);
          pending.add(new RefRelation(path, Depth.INFINITY));
        }
      }
    }

  }

  /**
   * Lists the disk children of a real directory into subDirectories (real, non-symlink
   * directories) or files. With addAll true, every child is added; with addAll false, a child is
   * kept only if the matching set already held it. Seeded entries that are not on disk are left in
   * place. A symlinked or missing directory changes nothing.
   */
  private static void partitionChildren(File directory, Set files, Set subDirectories, TaskRunner2 fsOptions, boolean addAll) {
    if(isRealDirectory(directory, fsOptions)) {
      Iterator iterator = FileUtils.listDirectory(directory).iterator();

      while(iterator.hasNext()) {
        File child = (File)iterator.next();
        if(isRealDirectory(child, fsOptions)) {
          if(subDirectories.remove(child) || addAll) {
            subDirectories.add(child);
          }
        } else if(files.remove(child) || addAll) {
          files.add(child);
        }
      }
    }

  }

  private static void collectChanges(File directory, StatusScanner scanner, Set files, Set subDirectories) {
    files.addAll(scanner.getIgnoredFiles(directory));
    subDirectories.addAll(scanner.getUntrackedFiles(directory));
  }

  /**
   * Gives a directory-level status. A non-directory is missing when the scanner lists entries for
   * it, and null otherwise. The root, or a directory with scanner entries, is tracked. Any other
   * directory is checked in order: as a nested repository root (one of four submodule states),
   * then as ignored, then as untracked. Example: worktree changes with an UNCHANGED index give
   * submoduleModifiedWt.
   */
  private static RefChange statusOf(File file, FileLocation workTree, StatusScanner scanner, GitIgnoreMatcher ignoreMatcher) {
    UnixPath path = workTree.toLocation(file);
    FileStatus3 status;
    if(!file.isDirectory()) {
      if(!scanner.getIgnoredFiles(file).isEmpty() || !scanner.getUntrackedFiles(file).isEmpty()) {
        status = FileStatus3.missing;
      } else {
        status = null;
      }
    } else if(!path.isRoot() && scanner.getIgnoredFiles(file).isEmpty() && scanner.getUntrackedFiles(file).isEmpty()) {
      if(file.equals(scanner.findRepositoryRoot(file))) {
        ModificationState state = scanner.getFileState(file);
        ChangeStatus changeStatus = scanner.getStatus(file);
        if(state != ModificationState.unmodified) {
          if(changeStatus != ChangeStatus.UNCHANGED) {
            status = FileStatus3.submoduleModifiedWtIndex;
          } else {
            status = FileStatus3.submoduleModifiedWt;
          }
        } else if(changeStatus != ChangeStatus.UNCHANGED) {
          status = FileStatus3.submoduleModifiedIndex;
        } else {
          status = FileStatus3.submodule;
        }
      } else if(ignoreMatcher.isIgnored(file)) {
        status = FileStatus3.ignored;
      } else {
        status = FileStatus3.untracked;
      }
    } else {
      status = FileStatus3.tracked;
    }

    if(status == null) {
      return null;
    } else {
      return new RefChange(file, scanner.getAttributeOr(file, path), path, status);
    }
  }

  /**
   * Builds a file's status from its index and tree entries. With neither entry, only a regular
   * file is reported, as IGNORED or UNTRACKED. Otherwise, mode and id come from the tree entry
   * when present, else from the index entry, and the status depends on disk presence, change
   * status and modification state.
   */
  private static FileStatusPair statusOfEntry(File file, File directory, FileLocation workTree, StatusScanner scanner, GitIgnoreMatcher ignoreMatcher, TaskRunner2 fsOptions) {
    DirCacheEntry indexEntry = scanner.getIndexEntry(file);
    TreeEntry treeEntry = scanner.getTreeEntry(file);
    File target = file;
    // File.equals can match while the path strings differ, for example in case on case-insensitive
    // systems; the file is then rebuilt under directory so its path uses the directory's spelling.
    if(!file.getParent().equals(directory.getPath())) {
      Checks.check(file.getParentFile().equals(directory));
      target = new File(directory, file.getName());
    }

    UnixPath path = workTree.toLocation(target);
    UnixPath displayPath = scanner.getAttributeOr(target, path);
    boolean hasChanges = scanner.hasChanges(target);
    if(indexEntry == null && treeEntry == null) {
      if(!target.isFile()) {
        return null;
      } else {
        FileStatus2 unversionedStatus;
        if(ignoreMatcher.isIgnored(target)) {
          unversionedStatus = FileStatus2.IGNORED;
        } else {
          unversionedStatus = FileStatus2.UNTRACKED;
        }

        return new FileStatusPair(target, displayPath, path, hasChanges, (TreeEntry2)null, new TypeHolder(unversionedStatus));
      }
    } else {
      FileMode mode = treeEntry != null?treeEntry.getMode():FileMode.fromBits(indexEntry.getRawMode());
      ObjectId id = treeEntry != null?treeEntry.getId():indexEntry.getObjectId();
      ChangeStatus changeStatus = scanner.getStatus(target);
      Checks.notNull(changeStatus);
      TreeEntry2 entry = new TreeEntry2(changeStatus, id, mode);
      FileStatus2 status;
      // A file still on disk whose change is REMOVED counts as UNTRACKED; otherwise modification
      // state outranks index status, so modifiedEqualHead gives AS_HEAD even when the index has a
      // change.
      if(target.exists() && !isRealDirectory(target, fsOptions)) {
        if(changeStatus == ChangeStatus.REMOVED) {
          status = FileStatus2.UNTRACKED;
        } else {
          ModificationState state = scanner.getFileState(target);
          if(state == ModificationState.modifiedUnequalHead) {
            status = FileStatus2.MODIFIED;
          } else if(state == ModificationState.modifiedEqualHead) {
            status = FileStatus2.AS_HEAD;
          } else if(changeStatus == ChangeStatus.UNCHANGED) {
            status = FileStatus2.UNCHANGED;
          } else {
            status = FileStatus2.AS_INDEX;
          }
        }
      } else if(changeStatus == ChangeStatus.REMOVED) {
        status = FileStatus2.DELETED;
      } else {
        status = FileStatus2.MISSING;
      }

      return new FileStatusPair(target, displayPath, path, hasChanges, entry, new TypeHolder(status));
    }
  }

  private static boolean isRealDirectory(File file, TaskRunner2 fsOptions) {
    // Symlinks to directories count as non-directories, so the walk never follows them.
    return file.isDirectory() && FileUtils.getFileType(file, fsOptions) != FileType.SYMLINK;
  }

  // returns the file with the spelling found on disk, if any
  private static File findExistingFile(FileLocation workTree, UnixPath path) {
    // Resolves each ancestor first, then picks the listed child equal to this file, taking its
    // name as spelled on disk. If the parent cannot be listed or no child matches, the resolved
    // file is returned unchanged.
    File file = workTree.resolveFile(path);
    File parentFile = file.getParentFile();
    UnixPath parentPath = path.getParentPath();
    if(parentFile != null && parentPath != null) {
      File parent = findExistingFile(workTree, parentPath);
      File[] children = parent.listFiles();
      if(children == null) {
        return file;
      }

      File[] candidates = children;
      int count = children.length;

      for(int i = 0; i < count; ++i) {
        File candidate = candidates[i];
        if(candidate.equals(file)) {
          return candidate;
        }
      }
    }

    return file;
  }

  /**
   * The unchecked cast to T lets any throwable escape from callers that declare none; the return
   * type lets callers write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
