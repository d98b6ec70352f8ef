/*
 * A RefRange whose start ref must be a branch. It adds a mutable forced flag and an optional
 * parent range.
 */
package norterex;

public final class HeadState extends RefRange {
  public HeadState(ObjectIdKey container,
      GitRef start, GitRef end, boolean forEdit) {
    super(container, start, end);
    // The check runs after super has stored the range, so a non-branch start fails only after
    // construction began.
    Checks.check(start.isBranch());
    this.forced = forEdit;
  }

  @Override
  public boolean equals(Object o) {
    if (this==o) return true;
    if (!(o instanceof HeadState)) return false;
    if (!super.equals(o)) return false;

    final HeadState tuple = (HeadState) o;
    if (forced!=tuple.forced) return false;
    // Parents match when both are null or they are equal, and the hash uses the same fields that
    // equals compares.
    if (parent!=null ? !parent.equals(tuple.parent) : tuple.parent!=null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31*result+(forced?1:0);
    result = 31*result+(parent!=null?parent.hashCode():0);
    return result;
  }

  public boolean isForced() {
    return forced;
  }

  public void setForced(boolean forced) {
    this.forced = forced;
  }

  public RefRange getParent() {
    return parent;
  }

  public void setParent(RefRange parent) {
    this.parent = parent;
  }

  private boolean forced;
  private RefRange parent;
}
