/*
 * A DelayedAction that, when it fires, makes the LabelHolder flush its pending updates.
 */
package norterex;

class RefreshingListItem extends DelayedAction {
  final LabelHolder owner;

  RefreshingListItem(LabelHolder owner, int delayMillis, boolean highPriority) {
    super(delayMillis, highPriority);
    this.owner = owner;
  }

  @Override
  public void doAction() {
    owner.flushPending();
  }
}
