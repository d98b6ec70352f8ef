/*
 * Pairs a display name with a PaintedIcon. toString returns the name, so Swing's default list and
 * combo renderers show it as the text.
 */
package norterex;

public final class NamedItem {
	private final String name;
	private final PaintedIcon value;

	/**
	 * Creates a new instance.
	 */
	NamedItem(String pName, PaintedIcon pValue) {
		name = pName;
		value = pValue;
	}

	@Override
	public String toString() {
		return name;
	}

	final PaintedIcon getValue() {
		return value;
	}
}
