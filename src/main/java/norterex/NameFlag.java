/*
 * Immutable pairing of a name with a leaf flag. The name goes through Checks.notNull when the
 * object is built.
 */
package norterex;

/**
 * Associates a name with a flag.
 */
public final class NameFlag {
  private final String name;
  private final boolean leaf;

  public NameFlag(final String name, final boolean leaf) {
    this.name = Checks.notNull(name);
    this.leaf = leaf;
  }

  public String getName() {
    return name;
  }

  public boolean isLeaf() {
    return leaf;
  }
}
