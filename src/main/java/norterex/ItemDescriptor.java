package norterex;

/**
 * A ref range whose starting ref must be a remote ref; its description is that ref's remote.
 */
public final class ItemDescriptor extends RefRange {

  public ItemDescriptor(ObjectIdKey id, GitRef from, GitRef to) {
    super(id, from, to);
    // Fails when the starting ref is not remote, so getDescription always reads a remote ref.
    Checks.check(from.isRemote());
  }

  public String getDescription() {
    return getFrom().getRemote();
  }
}
