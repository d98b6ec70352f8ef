package norterex;

import java.util.Collection;

/**
 * Restricts a commit view to a set of entries; the selector hands it every entry it is about to
 * show.
 */
public interface FilterModel {
	void updateSelection(Collection entries, boolean sync);
}
