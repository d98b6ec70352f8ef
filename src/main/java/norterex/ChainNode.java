/*
 * Node for one text value inside an IndexedChain, which can be linked to a partner node and can
 * find the left or right document of the pair that owns its chain.
 */
package norterex;

public final class ChainNode extends Row2 {

  private final TextValue value;
  private ChainNode linked;

  public ChainNode(IndexedChain owner, TextValue value) {
    super(owner);
    this.value = Checks.notNull(value);
  }

  @Override
  public String toString() {
    return value.toString();
  }

  public ChainNode getLinked() {
    return linked;
  }

  public void setLinked(ChainNode sibling) {
    this.linked = sibling;
    // The link goes both ways; a null sibling fails here with a NullPointerException.
    sibling.linked = this;
  }

  public TextValue getValue() {
    return value;
  }

  public RepositoryContext2 getPairParent() {
    IndexedChain chain = getOwner();
    // Null when the node has no chain; otherwise the chain's owner must be a RepositoryContext2,
    // or the cast fails.
    return chain != null ? (RepositoryContext2) chain.getOwner() : null;
  }

  /**
   * The content of the document on this node's side, which must be a ChangeFilter.
   */
  public ChangeFilter getFilter() {
    RepositoryContext2 repo = getPairParent();
    // The left side is chosen when this node's chain is the pair's repository chain, and the right
    // side in every other case; a node without a pair parent fails here.
    Document2 side = getOwner() == repo.getRepository() ? repo.getLeftSide() : repo.getRightSide();
    return (ChangeFilter) side.getContent();
  }

  public Branch2 getPairedBranch() {
    RepositoryContext2 repo = getPairParent();
    if (repo == null) {
      return null;
    }
    return getOwner() == repo.getRepository() ? repo.getLeftView() : repo.getRightView();
  }
}
