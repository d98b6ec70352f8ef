/*
 * Command that runs the owning selection action when it has no pending change, otherwise commits
 * that change using the stored enabled flag.
 */
package norterex;

  class ConditionalAction2 extends CommandAction {
    final boolean enabled;
    final SelectionAction owner;

    ConditionalAction2(SelectionAction owner, boolean enabled) {
      this.owner = owner;
      this.enabled = enabled;
    }

    @Override
    public void perform() {
      if (owner.pendingChange == null) {
        owner.perform();
      } else {
        owner.commitChange(enabled);
      }
    }
  }
