package norterex;

/**
 * Editable combo box of sizes: the user picks one of the offered sizes or types another one.
 */
final class SizeComboField extends ComboBoxOption {

  SizeComboField(String title) {
    super(title);
  }

  /**
   * Fixes the width of the field before the sizes are offered, so the longest entry does not
   * widen it.
   */
  void initialize() {
    UiUtils.fixPreferredSize(getComponent());
  }
}
