/*
 * Immutable pair of an object id key and a force flag. toString prints the key followed by
 * "(force=true)" or "(force=false)".
 */
package norterex;

final class ForcedRef {
  private final ObjectIdKey ref;
  private final boolean force;

  public ForcedRef(ObjectIdKey objectIdKey, boolean sourceFlag) {
    this.ref = objectIdKey;
    this.force = sourceFlag;
  }

  public String toString() {
    return "" + ref + "(force=" + force + ")";
  }

  public ObjectIdKey getRef() {
    return ref;
  }

  public boolean isForce() {
    return force;
  }
}
