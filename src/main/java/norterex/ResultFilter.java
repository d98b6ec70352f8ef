package norterex;

import java.util.List;

/**
 * Filters a list of elements by text, with optional case sensitivity.
 */
public interface ResultFilter {
	String getName();

	/**
	 * Returns the matching elements in a list.
	 */
	List filter(List pElements, String pFilterText, boolean pCaseSensitive, OptionProvider pFilter);
}
