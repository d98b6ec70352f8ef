package norterex;

class ForwardingListener2 implements EventHandler {
    final BranchAction target;

    ForwardingListener2(BranchAction target) {
        this.target = target;
    }

    public void onChanged(SearchState e) {
        this.target.updateEnabled();
    }

    @Override
    public void handle(Object event) {
        // Every event is cast to SearchState; other types throw ClassCastException.
        this.onChanged((SearchState) event);
    }
}
