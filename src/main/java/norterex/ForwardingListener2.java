/*
 * Event handler that casts each event to StateEvent and answers it by telling its BranchAction to
 * update its enabled state.
 */
package norterex;

class ForwardingListener2 implements EventHandler {
    final BranchAction target;

    ForwardingListener2(BranchAction target) {
        this.target = target;
    }

    public void onChanged(StateEvent e) {
        this.target.updateEnabled();
    }

    @Override
    public void handle(Object event) {
        // An event that is not a StateEvent fails this cast with ClassCastException.
        this.onChanged((StateEvent) event);
    }
}
