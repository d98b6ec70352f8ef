/*
 * Builds lists of a repository's refs through JGit. collectRefs walks the refs once, sorting
 * commit-pointing tags, local branches and remote branches into whichever of three lists the
 * caller passes non-null. It then links each collected local branch to its configured upstream
 * remote branch. getRefs returns only the branches, listEntries returns all three kinds in branch,
 * tag, remote order, and getEntry searches the branch list by name.
 */
package norterex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.Repository;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Read-only listing of repository refs; every modifying operation calls features(), which reports it unsupported.
 */
public class GitRefList extends FileBatchCommand implements RepoOperations {
  public GitRefList(@NotNull RepositoryContext3 context) {
    super(context);
  }

  @Nullable
  public HeadState getEntry(@NonNls @NotNull final String name) {
    // The refs are read again on every call; a branch matches by short or full name, the first
    // match wins, and null means no branch matched.
    for (HeadState headItem : (List<HeadState>)getRefs()) {
      if (headItem.getFrom().getShortName().equals(name) || headItem.getFrom().getFullName().equals(name)) {
        return headItem;
      }
    }

    return null;
  }

  @NotNull
  public List getRefs() {
    List branches = new ArrayList();
    // Tags and remotes go into throwaway lists rather than null, so remoteNames still fills up and
    // each branch can get its upstream link.
    collectRefs(new ArrayList(), branches, new ArrayList());
    return branches;
  }

  @NotNull
  public List listEntries() {
    List tags = new ArrayList();
    List branches = new ArrayList();
    List remotes = new ArrayList();
    collectRefs(tags, branches, remotes);
    List result = new ArrayList();
    result.addAll(branches);
    result.addAll(tags);
    result.addAll(remotes);
    return result;
  }

  public void addEntry(@NonNls @NotNull final String name, boolean branch, @NotNull final MessageSink task) {
    features();
  }

  public void updateEntry(@NonNls @NotNull final String name, boolean to, @NotNull final MessageSink sink) {
    features();
  }

  public void renameEntry(@NonNls @NotNull String oldName, @NonNls @NotNull String newName, @NotNull final MessageSink sink) {
    features();
  }

  public void copyEntry(@NonNls @NotNull String name, boolean branch, @NonNls @NotNull String destination, @NotNull final MessageSink sink) {
    features();
  }

  public void removeEntry(@NonNls @NotNull String name, @NotNull final MessageSink task) {
    features();
  }

  /**
   * A null list turns off collecting that kind; with remotes null, no branch gets an upstream link
   * because remoteNames stays empty.
   */
  private void collectRefs(@Nullable List tags, @Nullable List branches, @Nullable List remotes) {
    @NotNull final Repository repo = getRepository().getIndexStore().getRepository();

    @NotNull final Map refs = repo.getAllRefs();

    @NotNull final Map branchNames = new HashMap();
    @NotNull final Map remoteNames = new HashMap();

    for (@NotNull final Ref ref : (Collection<Ref>)refs.values()) {
      final ObjectId objectId = ref.getObjectId();

      // Refs without an object id are skipped with a warning and appear in no list.
      if (objectId == null) {
        LOG.warn("Ref '" + ref + "' has not object ID.");
        continue;
      }

      // A symbolic ref resolves to its target, so for a symbolic HEAD, fullName is the branch it
      // points to while shortName stays HEAD.
      final String fullName = ref.getLeaf().getName();
      final String shortName = ref.getName();

      // fullName is HEAD only when HEAD's leaf is HEAD itself, meaning it names no branch; that
      // entry is left out.
      if ("HEAD".equals(fullName)) {
        continue;
      }

      @NotNull final GitRef forward = GitRef.fromName(fullName);
      @NotNull final GitRef mapped = GitRef.fromName(shortName);

      @NotNull final ObjectIdKey id = new ObjectIdKey(objectId);

      if ((tags != null) && forward.isTag()) {
        NoOpHooks.onCancel();

        Ref peeled = ref;

        // A ref not yet peeled is peeled through the repository, and a tag that still cannot be
        // peeled is dropped.
        if (peeled.getPeeledObjectId() == null) {
          peeled = repo.peel(peeled);

          if (!peeled.isPeeled()) {
            continue;
          }
        }

        // An annotated tag points at its peeled target; a lightweight tag has no peeled id and
        // falls back to the tag's own id.
        @Nullable final ObjectIdKey peeledId = peeled.getPeeledObjectId() == null ? id : new ObjectIdKey(peeled.getPeeledObjectId());

        try {
          NoOpHooks.onCancel();

          // Only tags whose target opens as a commit are kept; a failure to open the object drops
          // the tag too.
          if (peeledId != null && repo.open(peeledId.getId()).getType() != Constants.OBJ_COMMIT) {
            // filter out non-commit tags
            continue;
          }
        }
        catch (IOException e) {
          // filter out non-commit tags
          continue;
        }

        tags.add(new ObjectNode(id, peeledId, forward, mapped));
        continue;
      }
      else if ((branches != null) && forward.isBranch()) {
        // The same branch can arrive twice, under its own name and through a symbolic HEAD;
        // branchNames merges both into one HeadState.
        final boolean headRef = (mapped == GitRef.HEAD);

        @Nullable HeadState branchItem = (HeadState)branchNames.get(fullName);

        if (branchItem == null) {
          branchItem = new HeadState(id, forward, mapped, headRef);
          branches.add(branchItem);
          branchNames.put(fullName, branchItem);
        }
        else {
          // Once either entry came through HEAD, the flag stays true for the merged item.
          branchItem.setForced(branchItem.isForced() || headRef);
        }
      }

      // Tags never reach this check because the tag case continues; remote refs are de-duplicated
      // by full name.
      if ((remotes != null) && forward.isRemote()) {
        @Nullable ItemDescriptor remoteItem = (ItemDescriptor)remoteNames.get(fullName);

        if (remoteItem == null) {
          remoteItem = new ItemDescriptor(id, forward, mapped);
          remotes.add(remoteItem);
          remoteNames.put(fullName, remoteItem);
        }
      }
    }

    @NotNull final RepositoryConfigReader repo2 = RepositoryConfigReader.readFromProject(getRepository().getIndexStore());

    // For each tracking rule, the link is skipped when the local branch was not collected, the
    // upstream is missing or a tag, or the upstream was not collected as a remote.
    for (@NotNull final TrackingRule rule : (List<TrackingRule>)repo2.getBranches()) {
      @Nullable final HeadState localItem = (HeadState)branchNames.get(rule.getLocalBranch().getFullName());

      if (localItem == null) {
        continue;
      }

      @Nullable final GitRef upstream = rule.getUpstreamBranch();

      if ((upstream == null) || upstream.isTag()) {
        continue;
      }

      @Nullable final ItemDescriptor remote = (ItemDescriptor)remoteNames.get(upstream.getFullName());

      if (remote == null) {
        continue;
      }

      localItem.setParent(remote);
    }
  }
}
