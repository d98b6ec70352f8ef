package norterex;

import javax.swing.JComponent;

/**
 * A labelled field for a line number of at least a minimum, filled with a starting number.
 */
final class RowBuffer {
  private final IntegerRangeField field;

  /**
   * The number is unbounded above; a starting number below the minimum is raised to it.
   */
  static RowBuffer create(String label, int minimum, int start) {
    IntegerRangeField field = IntegerRangeField.create(new EditableTextCell(label), minimum, Integer.MAX_VALUE);
    field.setValue(start);
    return new RowBuffer(field);
  }

  private RowBuffer(IntegerRangeField field) {
    this.field = field;
  }

  /**
   * A new panel with the label and the field on each call.
   */
  JComponent getView() {
    return FormBuilder.createEditorPanel(field.getComponent());
  }

  /**
   * The entered number; an empty field or one that holds no number in range throws.
   */
  int loadRows() throws FormException {
    return field.getRequiredNumber();
  }
}
