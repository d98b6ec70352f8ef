/*
 * Table action that resets each selected key binding to the stroke stored in its properties under
 * its own action id, then refreshes the owner's table model once; enabled when at least one row is
 * selected.
 */
package norterex;

import java.util.Set;

import javax.swing.KeyStroke;

class ResetKeyStrokesAction extends BaseWrapperAction {

  final Owner2 owner;

  ResetKeyStrokesAction(Owner2 owner, TableSelectionTracker tracker) {
    super(tracker);
    this.owner = owner;
  }

  protected boolean accepts(TableSelectionTracker tracker) {
    return tracker.getSelectedItems().size() >= 1;
  }

  protected void resetKeyStrokes(TableSelectionTracker tracker) {
    // The cast assumes the tracker's selection holds only KeyBinding values.
    for (KeyBinding binding : (Set<KeyBinding>) tracker.getSelectedItems()) {
      ActionId key = binding.getActionId();
      binding.setStroke((KeyStroke) binding.getProperties().get(key));
    }
    owner.tableModel.refresh();
  }

  @Override
  protected boolean isApplicable(Target target) {
    return accepts((TableSelectionTracker) target);
  }

  @Override
  protected void perform(Target target) {
    resetKeyStrokes((TableSelectionTracker) target);
  }
}
