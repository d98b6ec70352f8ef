/*
 * Action that restores each selected key binding to its default key stroke, looked up by the
 * binding's action id, and then refreshes the owner's table model so the table shows the reset
 * values. It accepts any non-empty selection.
 */
package norterex;

import java.util.Set;

import javax.swing.KeyStroke;

class ResetKeyStrokesAction extends BaseWrapperAction<TableSelectionTracker> {

  final Owner2 owner;

  ResetKeyStrokesAction(Owner2 owner, TableSelectionTracker tracker) {
    super(tracker);
    this.owner = owner;
  }

  @Override
  protected boolean accepts(TableSelectionTracker tracker) {
    return tracker.getSelectedItems().size() >= 1;
  }

  @Override
  protected void resetKeyStrokes(TableSelectionTracker tracker) {
    for (KeyBinding binding : (Set<KeyBinding>) tracker.getSelectedItems()) {
      ActionId key = binding.getActionId();
      binding.setKeyStroke((KeyStroke) binding.getDefaults().get(key));
    }
    owner.tableModel.refresh();
  }

}
