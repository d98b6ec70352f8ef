/*
 * Forwards every Pb change event to the owning RegexToggleAction's syncState.
 */
package norterex;

class RefreshListener4 implements EventHandler<Pb> {

  final RegexToggleAction owner;

  RefreshListener4(final RegexToggleAction owner) {
    this.owner = owner;
  }

  public void onChange(final Pb event) {
    owner.syncState();
  }

}
