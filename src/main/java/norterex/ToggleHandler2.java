/*
 * Links a toggle to the merge dialog's commit picker: setActive switches the picker's show-all
 * mode, and isActive refreshes the picker and always returns true.
 */
package norterex;

class ToggleHandler2 implements Activatable {
  final MergeChangesDialog dialog;

  public void setActive(boolean active) {
    dialog.commitPicker.setShowAll(active);
  }

  public boolean isActive() {
    dialog.commitPicker.refresh();
    return true;
  }

  ToggleHandler2(MergeChangesDialog dialog) {
    this.dialog = dialog;
  }
}
