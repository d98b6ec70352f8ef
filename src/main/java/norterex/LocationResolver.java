/*
 * Finds the next or previous match in a text line via Finder and turns the resulting side pair
 * into a ThresholdConfig with partition 0.5. The first entry of the pair's left node supplies two
 * indexes from the toolbar model.
 */
package norterex;

import java.util.List;

/**
 * Configuration location resolver.
 */
public final class LocationResolver implements PanelFactory {
	/**
	 * Returns null when there is no pair. A missing left node, or one with null or no entries,
	 * yields a config with null content and indexes 0 and 0. Otherwise the two indexes come from
	 * the model for the first entry only.
	 */
	public static ThresholdConfig createLocation(SidePair k, ToolbarModel in, double partition) {
		if (k == null) {
			return null;
		}

		EntryListNode content = (EntryListNode) k.getLeft();

		if (content == null) {
			return new ThresholdConfig(k, partition, null, 0, 0);
		}

		List items = content.getEntries();

		if (items != null && !items.isEmpty()) {
			ToolbarEntry item = (ToolbarEntry) items.get(0);
			int k1 = in.getFirstIndex(item);
			int k2 = in.getSecondIndex(item);

			return new ThresholdConfig(k, partition, content, k1, k2);
		}

		return new ThresholdConfig(k, partition, null, 0, 0);
	}

	/**
	 * The resolver must also be a ToolbarModel, or the cast in the call below throws
	 * ClassCastException.
	 */
	public ThresholdConfig locateForward(TextLine w, Index q,
		ConfigResolver x)
	{
		SidePair pair = Finder.findNextMatch(w, q, x);

		return createLocation(pair, (ToolbarModel) x, 0.5);
	}

	public ThresholdConfig locateBackward(TextLine range, Index i, ConfigResolver ctx) {
		SidePair pair = Finder.findPreviousMatch(range, i, ctx);

		return createLocation(pair, (ToolbarModel) ctx, 0.5);
	}

	/**
	 * Right maps to the backward search and left to the forward search.
	 */
	public ThresholdConfig createRight(TextLine tl, Index i, ConfigResolver x) {
		return locateBackward(tl, i, x);
	}

	public ThresholdConfig createLeft(TextLine tl, Index i, ConfigResolver x) {
		return locateForward(tl, i, x);
	}
}
