/*
 * Implements Refreshable2 so that each buildLogMessage call fires the stored ProjectState's
 * listeners.
 */
package norterex;

class DisposableAction implements Refreshable2 {
  final ProjectState state;
  final SelectableItemAction action;

  DisposableAction(SelectableItemAction action, ProjectState state) {
    this.action = action;
    this.state = state;
  }

  public void buildLogMessage() {
    state.fireListeners();
  }
}
