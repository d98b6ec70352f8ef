/*
 * Builds NumberEditor instances for a single label or a start/end range. The text model is padded
 * to a fixed digit count, and a shared column width is applied; static settings control both.
 */
package norterex;

public class EditorFactory {
    private static Alignment defaultStyle = Alignment.RIGHT;
    private static boolean alignNumbers = true;
    private static Integer columnWidth;

    public static NumberEditor createEditor(String start, int length, int maximum) {
        return createEditor(start, (String) null, length, maximum);
    }

    public static NumberEditor createEditor(String start, String end, int length, int maximum) {
        // With alignment on, the width is the larger digit count of length and maximum. For
        // example, length 9 and maximum 120 give 3 digits and a padded model.
        int digits1 = String.valueOf(length).length();
        int digits2 = String.valueOf(maximum).length();
        int digits = alignNumbers ? Math.max(digits1, digits2) : 0;
        TextFieldModel model = NumberEditor.createModel(digits, defaultStyle);
        if (digits > 0)
            model = new PaddedTextFieldModel(model, digits, digits);

        EditableTextCell cell = end != null ? new RangeTextCell(start, end) : new EditableTextCell(start);
        cell.initialize();
        NumberEditor fieldModel = new NumberEditor(cell, model, length, maximum);
        applyColumnWidth(fieldModel);
        return fieldModel;

    }

    private static void applyColumnWidth(ColumnSizedEditor model) {
        // Applied only after a width has been set; null leaves the field's own width.
        if (columnWidth != null)
            model.getField().setColumnWidth(columnWidth.intValue());

    }
}
