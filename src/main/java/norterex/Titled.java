/*
 * Gives an item a title and exposes a shared NameComparator as DEFAULT.
 */
package norterex;

public interface Titled {
	public static final NameComparator DEFAULT = new NameComparator();

	public String getTitle();
}
