/*
 * Root node of an ordered tree for one repository, placed at the ref store's location with row
 * info from the repository state. findRoot climbs parents from any node to reach this root,
 * returning null for a null node.
 */
package norterex;

public final class DirectoryNode2 extends OrderedTreeNode {

  private final Entry repository;

  public static DirectoryNode2 create(Entry repository) {
    DirectoryNode2 root = new DirectoryNode2(null, repository.getRefStore().getLocation(), repository);
    root.setRowInfo(repository.getState());
    return root;
  }

  public static DirectoryNode2 findRoot(OrderedTreeNode node) {
    if (node == null) {
      return null;
    }

    while (node.getParent() != null) {
      node = node.getParent();
    }
    // A tree whose topmost node is not a DirectoryNode2 fails here rather than at the cast.
    Checks.check(node instanceof DirectoryNode2);
    return (DirectoryNode2) node;
  }

  private DirectoryNode2(DirectoryNode2 parent, UnixPath path, Entry repository) {
    super(parent, path);
    this.repository = Checks.notNull(repository);
  }

  @Override
  public String getName() {
    // The display name is the absolute path of the repository's root file, not the node's own
    // path.
    return repository.resolveFile(UnixPath.ROOT).getAbsolutePath();
  }

  public Entry getRepository() {
    return repository;
  }

}
