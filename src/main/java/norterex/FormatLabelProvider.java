/*
 * Column descriptor that renders cell values as text by asking the given SelectionModel to
 * describe them. Instances are created only through the static factory.
 */
package norterex;

public final class FormatLabelProvider extends CompareOperation {

    private final SelectionModel formatter;

    public static ColumnDescriptor create(String title, SelectionModel formatter) {
        return new FormatLabelProvider(title, formatter);
    }

    private FormatLabelProvider(String title, SelectionModel formatter) {
        super(title);

        Checks.notNull(formatter);

        this.formatter = formatter;
    }

    @Override
    protected String toText(Object value) {
        // A null value maps to null text without reaching the formatter.
        if (value == null) {
            return null;
        }

        return formatter.describe(value);
    }
}
