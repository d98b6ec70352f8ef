package norterex;

class ActiveStateUpdate implements Runnable {
  final ActiveStateListener owner;

  ActiveStateUpdate(ActiveStateListener owner) {
    this.owner = owner;
  }

  public void run() {
    // The busy flag changed: the context's listeners re-check their enabled state.
    owner.owner.refresh();
  }
}
