package norterex;

import java.util.Set;

/**
 * Restricts a commit view to a set of entries; the selector hands it every entry it is about to
 * show.
 */
public interface FilterModel {
	void applyFilter(Set entries, boolean refresh);
}
