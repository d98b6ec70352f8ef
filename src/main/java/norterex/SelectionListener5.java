/*
 * Callback told when a DeferrableAction's selected state changes.
 */
package norterex;

public interface SelectionListener5 {

	void onItemChanged(final DeferrableAction item, boolean selected);

}
