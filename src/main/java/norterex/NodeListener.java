/*
 * Refreshes the owning context for every handled result, without reading the event.
 */
package norterex;

class NodeListener implements ResultHandler4 {
  final ActionContext3 owner;

  NodeListener(ActionContext3 owner) {
    this.owner = owner;
  }

  public void handle(ComponentGroup event) {
    owner.refresh();
  }
}
