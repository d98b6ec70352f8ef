/*
 * Relays every handled event to the owning RegexToggleAction's syncState and ignores the event
 * object itself.
 */
package norterex;

class RefreshListener4 implements EventHandler {

  final RegexToggleAction owner;

  RefreshListener4(final RegexToggleAction owner) {
    this.owner = owner;
  }

  public void handle(final Object event) {
    owner.syncState();
  }

}
