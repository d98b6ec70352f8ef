/*
 * Pairs a commit's tree node with its list of files, and refuses a node without status so that
 * getName can read the commit through it.
 */
package norterex;

import java.util.Collections;
import java.util.List;

public final class CommitFileList
{
  private final TreeNode2 commitInfo;
  private final List files;

  public CommitFileList(TreeNode2 commitInfo, List files)
  {
    this.commitInfo = ((TreeNode2)Checks.notNull(commitInfo));
    this.files = ((List)Checks.notNull(files));
    Checks.notNull(commitInfo.getStatus());
  }

  public ObjectIdKey getStatusEntry()
  {
    return this.commitInfo.getEntry();
  }

  public String getName()
  {
    return this.commitInfo.getStatus().getCommit().getName();
  }

  public TreeNode2 getInfo()
  {
    return this.commitInfo;
  }

  public List getFiles()
  {
    // Read-only view over the list given to the constructor, not a copy, so later changes by the
    // caller show through.
    return Collections.unmodifiableList(this.files);
  }
}
