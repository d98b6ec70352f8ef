/*
 * Comparator for the "Name" column. It turns both values into strings with the ValueFormatter,
 * compares them with PlatformStrings.compareNames, and applies the sort direction through
 * CompareUtils.signedBy.
 */
package norterex;

public abstract class StringKeyComparator extends NameComparator2 {

    private final ValueFormatter formatter;

    protected StringKeyComparator(ValueFormatter keyprovider) {
		super("Name");
		this.formatter = keyprovider;
	}

    @Override
	public final int compareValues(Object obj1, Object obj2, boolean isAscending) {
        int i = PlatformStrings.compareNames(formatter.format(obj1), formatter.format(obj2));
        return CompareUtils.signedBy(i, isAscending);
    }

    @Override
	protected final String toText(Object obj) {
        return formatter.format(obj);
    }
}
