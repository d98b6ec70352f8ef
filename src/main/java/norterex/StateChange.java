/*
 * Immutable record of one change to a tree node: the node, its old and new values, and the change
 * type. The factories read the node's current value. So createdState and updatedState must be
 * called once the node holds its new value, and removedState while it still holds the value being
 * removed. withType takes both values explicitly.
 */
package norterex;

public class StateChange {
  private final TreeRef subject;
  private final Object oldState;
  private final Object state;
  private final ChangeType type;

  public static StateChange createdState(TreeRef node) {
    return new StateChange(node, null, node.getValue(), ChangeType.ADDED);
  }

  public static StateChange updatedState(TreeRef node, Object oldState) {
    return new StateChange(node, oldState, node.getValue(), ChangeType.MODIFIED);
  }

  public static StateChange removedState(TreeRef node) {
    return new StateChange(node, node.getValue(), null, ChangeType.REMOVED);
  }

  public static StateChange withType(TreeRef node, Object oldState, Object state, ChangeType type) {
    return new StateChange(node, oldState, state, type);
  }

  private StateChange(TreeRef subject, Object oldState, Object state, ChangeType type) {
    this.subject = subject;
    this.oldState = oldState;
    this.state = state;
    this.type = type;
  }

  @Override
  public String toString() {
    return subject + " state=[" + state + "] oldState=[" + oldState + "] type=[" + type + "]";
  }

  public RepositoryContext5 getSubject() {
    return subject;
  }

  Object getOldState() {
    return oldState;
  }

  public ChangeType getType() {
    return type;
  }
}
