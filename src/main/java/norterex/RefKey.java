/*
 * Immutable key made of a status kind, two NodeKind values and a name. Kind and name are checked
 * non-null at construction, while first and second may be null.
 */
package norterex;

public final class RefKey {
  /**
   * Null-tolerant equality: two nulls are equal and one null is not. Kind and name are compared
   * with CompareUtils.areEqual, while the NodeKind fields are compared by reference.
   */
  public static boolean sameAs(RefKey e, RefKey e1) {
    if (e == null) {
      return e1 == null;
    } else if (e1 == null) {
      return false;
    }

    if (!CompareUtils.areEqual(e.kind, e1.kind)) {
      return false;
    }
    if (e.first != e1.first) {
      return false;
    }
    if (e.second != e1.second) {
      return false;
    }
    if (!CompareUtils.areEqual(e.name, e1.name)) {
      return false;
    }

    return true;
  }

  private final FileStatus3 kind;
  private final NodeKind first;
  private final NodeKind second;
  private final String name;

  public RefKey(FileStatus3 kind, NodeKind first, NodeKind second, String name) {
    Checks.notNull(kind);
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.name = Checks.notNull(name);
  }

  public String toString() {
    // The text leaves out the name and prints the symbol of second before that of first.
    return String.valueOf(kind) + NodeKind.symbol(second) + NodeKind.symbol(first);
  }

  public FileStatus3 getKind() {
    return kind;
  }

  public NodeKind getFirst() {
    return first;
  }

  public NodeKind getSecond() {
    return second;
  }

  public String getName() {
    return name;
  }
}
