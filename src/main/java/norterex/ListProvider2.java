package norterex;

import java.util.List;

/**
 * Provides lists of arbitrary elements.
 */
public interface ListProvider2 extends Labeled {
	List getItems();

	List getSelectedItems();
}
