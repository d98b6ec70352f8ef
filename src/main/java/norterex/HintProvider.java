package norterex;

import java.util.List;

/**
 * Supplies the completions offered by a {@link CompletionPopup}.
 */
public interface HintProvider {

	/**
	 * Returns the completions (strings) for the given prefix, possibly with repeats; an empty list
	 * means none.
	 */
	List getHints(String prefix);
}
