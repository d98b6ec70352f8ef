package norterex;

/**
 * Its name is used as the display text.
 */
public final class NamedItem {
	private final String name;
	private final ItemData value;

	/**
	 * Creates a new instance.
	 */
	NamedItem(String pName, ItemData pValue) {
		name = pName;
		value = pValue;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Package-private; gives the wrapped data.
	 */
	final ItemData getValue() {
		return value;
	}
}
