/*
 * Wraps an editable text cell and, on construction, applies an alignment to its text field and
 * sets its column count.
 */
package norterex;

public class OperationBase {
   private final EditableTextCell target;

   protected OperationBase(EditableTextCell field, int columns, Alignment alignment) {
      this.target = Checks.notNull(field);
      Checks.notNull(alignment);
      alignment.applyToField(field.getTextField());
      // A positive width gets one extra column, so 10 becomes 11; zero or a negative value sets 0.
      field.setColumnCount(columns > 0 ? columns + 1 : 0);
   }

   public final EditableTextCell getTarget() {
      return this.target;
   }
}
