/*
 * Records the owner's busy flag under the owner's lock and queues an EDT update only when the flag
 * actually changes.
 */
package norterex;

class ActiveStateListener implements TaskCallback {
  final ActionContext3 owner;

  ActiveStateListener(ActionContext3 owner) {
    this.owner = owner;
  }

  public void setRunning(boolean active) {
    synchronized (owner) {
      // Repeated calls with the same state return here, so no redundant update is queued.
      if (owner.busy == active) return;
      owner.busy = active;
    }
    EdtUtil.runOnEdt(new ActiveStateUpdate(this));
  }
}
