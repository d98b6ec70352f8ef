/*
 * Commits a chosen list of paths through JGit's low-level object API. It starts from HEAD's tree,
 * replaces each listed path's blob with the index version and writes the changed trees. It then
 * writes a commit object and force-moves HEAD to it, with formatCommitMessage supplying the reflog
 * line. Failures leave as ProgramException, rethrown without a checked declaration by sneakyThrow.
 * The other two commit entry points only call unsupported().
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.eclipse.jgit.lib.Commit;
import org.eclipse.jgit.lib.GitIndex;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectWriter;
import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.lib.RefUpdate;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.lib.RepositoryConfig;
import org.eclipse.jgit.lib.Tree;
import org.eclipse.jgit.lib.TreeEntry;

public class GitCommitter extends FileBatchCommand implements Committer {
  public GitCommitter(RepositoryContext3 repoCtx) {
    super(repoCtx);
  }

  public synchronized boolean commitAll(List paths, boolean isAmend, boolean skipHooks, MessageSink lineDispatcher, ValueSink messageResult) {
    unsupported();
    return false;
  }

  public void commit(List paths, String messageText, boolean amend, MessageSink lineDispatcher, ValueSink messageResult) {
    Repository repository = getRepository().getIndexStore().getRepository();
    // Stops before touching anything when JGit reports that the current repository state does not
    // allow a commit, naming that state in the message.
    if (!repository.getRepositoryState().canCommit()) {
      throw sneakyThrow(new ProgramException("Commit failed: repository state is " + repository.getRepositoryState().getDescription()));
    }
    try {
      GitIndex index = repository.getIndex();
      // With no HEAD yet, mapTree gives null and the commit starts from an empty tree.
      Tree tree = repository.mapTree("HEAD");
      if (tree == null) {
        tree = new Tree(repository);
      }
      // Each path's old blob is dropped first and added back only if the index still has an entry,
      // so a listed path missing from the index ends up deleted in the commit.
      for (Iterator it = paths.iterator(); it.hasNext();) {
        UnixPath relPath = (UnixPath) it.next();
        String path = relPath.toNativePath();
        File absFile = resolveFile(relPath);
        TreeEntry entry = tree.findBlobMember(path);
        if (entry != null) {
          entry.delete();
        }
        GitIndex.Entry indexEntry = index.getEntry(path);
        if (indexEntry != null) {
          // Refreshes the index entry from the working file and writes the index only when update
          // reports a change.
          if (indexEntry.update(absFile)) {
            index.write();
          }
          tree.addFile(path);
          TreeEntry treeEntry = tree.findBlobMember(path);
          // The blob takes the index entry's object id, so the committed content is whatever the
          // index holds after that refresh.
          treeEntry.setId(indexEntry.getObjectId());
        }
      }
      // Trees are written before the commit so their ids exist when the commit refers to them.
      writeTree2(tree);

      RepositoryConfig config = repository.getConfig();
      String authorName = config.getAuthorName();
      String authorEmail = config.getAuthorEmail();
      // Name and email are joined as "name <email>" for PersonIdent to parse. Author and committer
      // then get the same timestamp and the default time zone.
      String authorString = authorName + " <" + authorEmail + ">";
      String committerName = config.getCommitterName();
      String committerEmail = config.getCommitterEmail();
      String committerString = committerName + " <" + committerEmail + ">";
      Date now = new Date();
      TimeZone timezone = TimeZone.getDefault();
      PersonIdent author = new PersonIdent(authorString);
      PersonIdent committer = new PersonIdent(committerString);
      ObjectId headId = repository.resolve("HEAD");
      ObjectId[] parentIds;
      // Amending reuses HEAD's parents, so the new commit takes HEAD's place instead of stacking
      // on it, and without HEAD it becomes a root commit. A normal commit has HEAD as its only
      // parent, or none in an empty repository.
      if (amend) {
        Commit headCommit = null;
        if (headId != null) {
          headCommit = repository.mapCommit(headId);
        }
        if (headCommit != null) {
          parentIds = headCommit.getParentIds();
        } else {
          parentIds = new ObjectId[0];
        }
      } else if (headId != null) {
        parentIds = new ObjectId[] {headId};
      } else {
        parentIds = new ObjectId[0];
      }
      Commit commit = new Commit(repository, parentIds);
      commit.setTree(tree);
      // Every carriage return is replaced by a newline; the same normalized text also feeds the
      // reflog line.
      String normalizedMessage = messageText.replaceAll("\r", "\n");
      commit.setMessage(normalizedMessage);
      commit.setAuthor(new PersonIdent(author, now, timezone));
      commit.setCommitter(new PersonIdent(committer, now, timezone));
      ObjectWriter objectWriter = new ObjectWriter(repository);
      // The id of the written commit object is stored back on the commit and then becomes HEAD's
      // new target.
      commit.setCommitId(objectWriter.writeCommit(commit));
      RefUpdate headRef = repository.updateRef("HEAD");
      String logMessage = formatCommitMessage(normalizedMessage, amend);
      headRef.setNewObjectId(commit.getCommitId());
      headRef.setRefLogMessage(logMessage, false);
      // forceUpdate moves HEAD even when the move is not a fast-forward, as an amend requires;
      // only a LOCK_FAILURE result raises an error here.
      RefUpdate.Result result = headRef.forceUpdate();
      if (result == RefUpdate.Result.LOCK_FAILURE) {
        throw sneakyThrow(new ProgramException("Failed to update " + headRef.getName() + " to commit " + commit.getCommitId() + "."));
      }
    } catch (IOException e) {
      throw sneakyThrow(new ProgramException(e));
    }
  }

  public synchronized void commitStub(String messageText, boolean amend, boolean skipHooks, MessageSink lineDispatcher) {
    unsupported();
  }

  private static void writeTree2(Tree rootTree) {
    // A tree that already has an id is not written again, and neither are its subtrees.
    if (rootTree.getId() != null) {
      return;
    }
    try {
      for (TreeEntry entry : rootTree.members()) {
        if (entry.isModified()) {
          // Modified subtrees are written first so their ids are set before the parent tree is
          // serialized.
          if (entry instanceof Tree) {
            writeTree2((Tree) entry);
          } else {
            Diagnostics.mark();
          }
        }
      }
      ObjectWriter objectWriter = new ObjectWriter(rootTree.getRepository());
      rootTree.setId(objectWriter.writeTree(rootTree));
    } catch (IOException e) {
      throw sneakyThrow(new ProgramException(e));
    }
  }

  private static String formatCommitMessage(String messageText, boolean amend) {
    String header = messageText;
    int newlineIndex = messageText.indexOf("\n");
    // Only text before the first newline goes into the reflog, and a message starting with a
    // newline (index 0) keeps its whole text. Example: "Fix parser\nDetails" with amend gives
    // "commit (amend): Fix parser".
    if (newlineIndex > 0) {
      header = messageText.substring(0, newlineIndex);
    }
    String prefix = amend ? "commit (amend): " : "commit: ";
    return prefix + header;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so the throwable leaves as it is. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
