/*
 * Commits the given paths straight to HEAD with JGit. It starts from HEAD's tree, or an empty one
 * on an unborn branch, and removes each path from that tree. It then re-adds the path with its
 * index object id, after refreshing the index entry from the working file when length or time
 * differ. Trees are written bottom-up, a commit is built with author and committer from the
 * repository config, and HEAD is force-updated. Every IOException is rethrown unchecked as a
 * ProgramException.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.eclipse.jgit.dircache.DirCache;
import org.eclipse.jgit.dircache.DirCacheEntry;
import org.eclipse.jgit.lib.CommitBuilder;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectInserter;
import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.lib.RefUpdate;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.lib.UserConfig;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.revwalk.RevWalk;
import org.eclipse.jgit.lib.Tree;
import org.eclipse.jgit.lib.TreeEntry;
import org.eclipse.jgit.util.RawParseUtils;

public class GitCommitter extends FileBatchCommand implements CommandProcessor {
  public GitCommitter(RepositoryContext3 repoCtx) {
    super(repoCtx);
  }

  public synchronized boolean addFiles(List paths, boolean isAmend, boolean skipHooks, MessageSink lineDispatcher, ValueSink messageResult) {
    features();
    return false;
  }

  public void commit(List paths, String messageText, boolean amend, MessageSink lineDispatcher, ValueSink messageResult) {
    Repository repository = getRepository().getIndexStore().getRepository();
    // A repository state that forbids committing stops the commit before anything is touched; the
    // error text carries the state's description.
    if (!repository.getRepositoryState().canCommit()) {
      throw sneakyThrow(new ProgramException("Commit failed: repository state is " + repository.getRepositoryState().getDescription()));
    }
    try {
      DirCache index = repository.lockDirCache();
      ObjectInserter inserter = repository.newObjectInserter();
      // HEAD^{tree} resolves to null when HEAD has no commit yet, and the commit then starts from
      // an empty tree.
      ObjectId headTree = repository.resolve("HEAD^{tree}");
      Tree tree;
      if (headTree == null) {
        tree = new Tree(repository);
      } else {
        tree = new Tree(repository, headTree, repository.open(headTree, Constants.OBJ_TREE).getCachedBytes());
      }
      try {
      for (Iterator it = paths.iterator(); it.hasNext();) {
        UnixPath relPath = (UnixPath) it.next();
        String path = relPath.toNativePath();
        File absFile = resolveFile(relPath);
        // The old blob is dropped first, so a listed path that has no index entry ends up removed
        // from the committed tree.
        TreeEntry entry = tree.findBlobMember(path);
        if (entry != null) {
          entry.delete();
        }
        DirCacheEntry indexEntry = index.getEntry(path);
        if (indexEntry != null) {
          // Writing and committing the index releases its lock, so it is locked again to keep it
          // held for the remaining paths and for the unlock in finally.
          if (update(indexEntry, absFile, inserter)) {
            index.write();
            index.commit();
            index = repository.lockDirCache();
          }
          // The path is recreated in the tree and given the index entry's object id, which update
          // may just have refreshed.
          tree.addFile(path);
          TreeEntry treeEntry = tree.findBlobMember(path);
          treeEntry.setId(indexEntry.getObjectId());
        }
      }
      } finally {
        index.unlock();
      }
      // Tree ids must exist before tree.getId() is read for the commit below.
      writeTree2(tree, inserter);

      UserConfig config = repository.getConfig().get(UserConfig.KEY);
      String authorName = config.getAuthorName();
      String authorEmail = config.getAuthorEmail();
      // Config values are joined as "name <email>" and parsed back into PersonIdent; author and
      // committer then both get the same current time and default time zone.
      String authorString = authorName + " <" + authorEmail + ">";
      String committerName = config.getCommitterName();
      String committerEmail = config.getCommitterEmail();
      String committerString = committerName + " <" + committerEmail + ">";
      Date now = new Date();
      TimeZone timezone = TimeZone.getDefault();
      PersonIdent author = RawParseUtils.parsePersonIdent(authorString);
      PersonIdent committer = RawParseUtils.parsePersonIdent(committerString);
      ObjectId headId = repository.resolve("HEAD");
      ObjectId[] parentIds;
      // Amending keeps HEAD's parents so HEAD itself is replaced; if HEAD is C with parent B, the
      // new commit's only parent is B.
      if (amend) {
        RevCommit headCommit = null;
        if (headId != null) {
          headCommit = new RevWalk(repository).parseCommit(headId);
        }
        if (headCommit != null) {
          parentIds = headCommit.getParents();
        } else {
          parentIds = new ObjectId[0];
        }
      } else if (headId != null) {
        parentIds = new ObjectId[] {headId};
      } else {
        parentIds = new ObjectId[0];
      }
      CommitBuilder commit = new CommitBuilder();
      commit.setParentIds(parentIds);
      commit.setTreeId(tree.getId());
      // Every CR becomes LF, so "a\r\nb" is stored as "a\n\nb".
      String normalizedMessage = messageText.replaceAll("\r", "\n");
      commit.setMessage(normalizedMessage);
      commit.setAuthor(new PersonIdent(author, now, timezone));
      commit.setCommitter(new PersonIdent(committer, now, timezone));
      ObjectId commitId = inserter.insert(commit);
      inserter.flush();
      RefUpdate headRef = repository.updateRef("HEAD");
      String logMessage = formatCommitMessage(normalizedMessage, amend);
      headRef.setNewObjectId(commitId);
      headRef.setRefLogMessage(logMessage, false);
      // The update is forced, and LOCK_FAILURE is the only result that raises an error here.
      RefUpdate.Result result = headRef.forceUpdate();
      if (result == RefUpdate.Result.LOCK_FAILURE) {
        throw sneakyThrow(new ProgramException("Failed to update " + headRef.getName() + " to commit " + commitId.name() + "."));
      }
    } catch (IOException e) {
      throw sneakyThrow(new ProgramException(e));
    }
  }

  public synchronized void commitAll(String messageText, boolean amend, boolean skipHooks, MessageSink lineDispatcher) {
    features();
  }

  /**
   * Writes subtrees before their parent so each parent is formatted with its children's ids; a
   * tree that already has an id is left as is.
   */
  private static void writeTree2(Tree rootTree, ObjectInserter inserter) {
    if (rootTree.getId() != null) {
      return;
    }
    try {
      for (TreeEntry entry : rootTree.members()) {
        if (entry.isModified()) {
          if (entry instanceof Tree) {
            writeTree2((Tree) entry, inserter);
          } else {
            Diagnostics.mark();
          }
        }
      }
      rootTree.setId(inserter.insert(Constants.OBJ_TREE, rootTree.format()));
    } catch (IOException e) {
      throw sneakyThrow(new ProgramException(e));
    }
  }

  /**
   * Refreshes the entry from the working file when its length or time differs, writing the file
   * as a blob; true when the entry changed.
   */
  private static boolean update(DirCacheEntry entry, File file, ObjectInserter inserter) throws IOException {
    // Equal length and modification time are taken to mean the file is unchanged, and no blob is
    // written.
    if (entry.getLength() == file.length() && entry.getLastModified() == file.lastModified()) {
      return false;
    }
    java.io.FileInputStream in = new java.io.FileInputStream(file);
    try {
      entry.setObjectId(inserter.insert(Constants.OBJ_BLOB, file.length(), in));
    } finally {
      in.close();
    }
    entry.setLength(file.length());
    entry.setLastModified(file.lastModified());
    return true;
  }

  /**
   * Builds the reflog line from the first line of the message: "Fix\nbody" gives "commit: Fix", or
   * "commit (amend): Fix" when amending. A message that starts with a newline is used whole,
   * because index 0 fails the > 0 test.
   */
  private static String formatCommitMessage(String messageText, boolean amend) {
    String header = messageText;
    int newlineIndex = messageText.indexOf("\n");
    if (newlineIndex > 0) {
      header = messageText.substring(0, newlineIndex);
    }
    String prefix = amend ? "commit (amend): " : "commit: ";
    return prefix + header;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
