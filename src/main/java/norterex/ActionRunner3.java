package norterex;

/**
 * Listener that refreshes a selection controller when its list changes.
 */
class ActionRunner3 implements Refreshable6 {
  final SelectionController runner;

  ActionRunner3(SelectionController runner) {
    this.runner = runner;
  }

  public void refresh() {
    runner.refresh();
  }
}
