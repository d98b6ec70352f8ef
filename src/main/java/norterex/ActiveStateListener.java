/*
 * Copies an active flag into the owner and requests an event-thread update only when the value
 * really changes.
 */
package norterex;

class ActiveStateListener implements ActiveFlagListener {
  final ActionContext3 owner;

  ActiveStateListener(ActionContext3 owner) {
    this.owner = owner;
  }

  public void setActive(boolean active) {
    synchronized (owner) {
      if (owner.active == active) return;
      owner.active = active;
    }
    // Called after the lock is released, so the update is requested without holding the owner's
    // monitor.
    EdtUtil.runOnEdt(new ActiveStateUpdate(this));
  }
}
