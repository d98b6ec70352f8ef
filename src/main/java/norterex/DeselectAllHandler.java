package norterex;

import java.util.Iterator;
import java.util.List;

/**
 * Clears the selected flag on every entry it receives; entries must be of type FlaggedItem.
 */
public final class DeselectAllHandler implements ResultListener {

	@Override
	public void handleResults(final List results) {
		for (final Iterator it = results.iterator(); it.hasNext();) {
			final FlaggedItem diff = (FlaggedItem) it.next();
			diff.setFlagged(false);
		}
	}

	@Override
	public void finish() {
		// do nothing
	}

}
