/*
 * Builds integer range editors from shared static settings: number alignment, text alignment and
 * an optional fixed column width.
 */
package norterex;

public class EditorFactory {
    private static Alignment defaultStyle = Alignment.RIGHT;
    private static boolean alignNumbers = true;
    private static Integer columnWidth;

    public static IntegerRangeField createEditor(String start, int length, int maximum) {
        return createEditor(start, (String) null, length, maximum);
    }

    public static IntegerRangeField createEditor(String start, String end, int length, int maximum) {
        // With alignment on, digits is the larger digit count of length and maximum: length 5 and
        // maximum 1000 give 1 and 4, so 4. With alignment off, digits is 0 and no padding wrapper
        // is added.
        int digits1 = String.valueOf(length).length();
        int digits2 = String.valueOf(maximum).length();
        int digits = alignNumbers ? Math.max(digits1, digits2) : 0;
        TextFieldModel model = IntegerRangeField.createFormatter(digits, defaultStyle);
        if (digits > 0)
            model = new PaddedTextFieldModel(model, digits, digits);

        // A non-null end is shown as a hint label beside the field.
        EditableTextCell cell = end != null ? new LabeledRow(start, end) : new EditableTextCell(start);
        // The text field is created before the editor sets it up.
        cell.getTextField();
        IntegerRangeField fieldModel = new IntegerRangeField(cell, model, length, maximum);
        applyColumnWidth(fieldModel);
        return fieldModel;

    }

    private static void applyColumnWidth(FieldEditorBase model) {
        // A null columnWidth leaves the cell's width alone.
        if (columnWidth != null)
            model.getCell().setFixedWidth(columnWidth.intValue());

    }
}
