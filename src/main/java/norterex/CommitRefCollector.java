/*
 * Walks a tree of CommitTreeNode entries and passes each node to one of three empty hooks for
 * subclasses. A node's children come from its folder if it has one, otherwise from its ref info,
 * otherwise there are none. A node is dispatched as a commit first, else as a folder, else as ref
 * info, so a node holding several of these reaches only one hook. The generic visit and children
 * overrides cast every object to CommitTreeNode, so the walked tree must contain only such nodes.
 */
package norterex;

import java.util.Collection;
import java.util.Collections;

abstract class CommitRefCollector extends TreeWalker {

  protected CommitRefCollector(CommitTreeNode model) {
    super(model);
  }

  protected final Collection getEntries(CommitTreeNode entry) {
    FolderNode c = entry.getChildren();
    if (c != null) {
      return c.getNodes();
    }
    SortedProjects info = entry.getRefInfo();
    if (info != null) {
      return info.getNodes();
    } else {
      return Collections.emptySet();
    }
  }

  protected final void processItem(CommitTreeNode entry) {
    ProjectHolder bean = entry.getCommit();
    if (bean != null) {
      visitCommit(bean);
      return;
    }
    FolderNode newChildren = entry.getChildren();
    if (newChildren != null) {
      visitFolder(newChildren);
      return;
    }
    SortedProjects refInfo = entry.getRefInfo();
    if (refInfo != null) {
      visitRefInfo(refInfo);
    }
  }

  protected void visitCommit(ProjectHolder commit) {}
  protected void visitFolder(FolderNode childrenRef) {}
  protected void visitRefInfo(SortedProjects refInfo) {}

  @Override
  protected void visit(Object object) {
    this.processItem((CommitTreeNode)object);
  }

  @Override
  protected Collection children(Object object) {
    return this.getEntries((CommitTreeNode)object);
  }
}
