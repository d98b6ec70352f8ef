/*
 * Maps change kinds and rebase markers to colored region renderers, and builds the row painter for
 * lines that carry entries. The constructor builds every renderer once, with a brighter variant
 * for each colored kind, and getColorForKind is the lookup that the line-level methods end in.
 * getColorForTree and getColorForIndex may take their color from the neighbouring block above or
 * below the line. createPainter hands back one shared RowPainter2 that is reloaded on each call.
 * The interface methods first, second, third and combine cast their TextLine to FlaggedItem and
 * delegate.
 */
package norterex;

import java.awt.Color;

public class ColorScheme implements ChangeSource, PanelFactory2 {

	private final RebaseOptions owner;
	/**
	 * Active kinds use the plain renderers and inactive kinds use the brighter ones. For example,
	 * FIRST_ONLY_ACTIVE maps to addedColor and FIRST_ONLY maps to addedBrighterColor.
	 */
	private final RegionRenderer addedColor;
	private final RegionRenderer addedBrighterColor;
	private final RegionRenderer modifiedColor;
	private final RegionRenderer modifiedBrighterColor;
	private final RegionRenderer conflictColor;
	private final RegionRenderer conflictBrighterColor;
	private final RegionRenderer ignoredColor;
	private RowPainter2 painter;

	// swapOnUi exchanges the colors used for added and modified regions.
	public ColorScheme(RebaseOptions owner, Color normalColor,
		Color conflictColor, Color alternateColor, Color ignoredColor,
		boolean swapOnUi) {
		// When swapOnUi is true, added regions get alternateColor and modified regions get
		// normalColor; otherwise it is the other way round. Conflict and ignored colors are never
		// swapped.
		this.owner = owner;
		addedColor = swapOnUi ? RegionRenderer.create(alternateColor) : RegionRenderer.create(normalColor);
		addedBrighterColor = swapOnUi ? RegionRenderer.create(alternateColor.brighter()) : RegionRenderer.create(normalColor.brighter());
		modifiedColor = swapOnUi ? RegionRenderer.create(normalColor) : RegionRenderer.create(alternateColor);
		modifiedBrighterColor = swapOnUi ? RegionRenderer.create(normalColor.brighter()) : RegionRenderer.create(alternateColor.brighter());
		this.conflictColor = RegionRenderer.create(conflictColor);
		this.conflictBrighterColor = RegionRenderer.create(conflictColor.brighter());
		this.ignoredColor = RegionRenderer.create(ignoredColor);
	}

	/**
	 * Returns null for a line without entries, so such lines get no painter. Every call reuses the
	 * same lazily created RowPainter2 and overwrites its rows, so a painter returned earlier shows
	 * the rows of the latest call.
	 */
	public CombinedRegion createPainter(FlaggedItem line, RegionRenderer colorForTree, RegionRenderer colorForIndex) {
		if (!line.hasEntries()) {
			return null;
		}
		if (painter == null) {
			painter = new RowPainter2(owner, this);
		}
		painter.setRows(line, line.getEntries(), colorForTree, colorForIndex);
		return painter;
	}

	/**
	 * Returns null when okColor is false, without looking at neighbouring blocks.
	 */
	public final RegionRenderer getColorForTree(FlaggedItem line, boolean okColor) {
		if (!okColor) {
			return null;
		}

		// The cast assumes that the block before the line's owner is a ModelNode.
		ModelNode l2 = (ModelNode) Finder.previous(line.getOwnerItem());

		// The block above wins when it has a change and a counterpart but no lines in this
		// document; otherwise the line's block kind is used.
		if (l2 != null && l2.getModel() != ChangeKind.NONE && l2.getCounterpart() != null &&
			!TextSegments.containsBlock(l2, ownerOf(l2))) {
			return getColorForKind(l2.getModel());
		}

		return getColorForKind(line.getOwnerItem().getModel());
	}

	public final RegionRenderer getColorForIndex(FlaggedItem line, boolean okColor) {
		if (!okColor) {
			return null;
		}

		// The cast assumes that the block after the line's owner is a ModelNode.
		ModelNode l1 = (ModelNode) Finder.next(line.getOwnerItem());

		// Same rule as getColorForTree, using the block below.
		if (l1 != null && l1.getModel() != ChangeKind.NONE && l1.getCounterpart() != null &&
			!TextSegments.containsBlock(l1, ownerOf(l1))) {
			return getColorForKind(l1.getModel());
		}

		return getColorForKind(line.getOwnerItem().getModel());
	}

	/**
	 * Lines with entries return null here, because createPainter draws their colors instead.
	 */
	public final RegionRenderer getColor(FlaggedItem item) {
		if (item.hasEntries()) {
			return null;
		}
		return getColorForKind(item.getOwnerItem().getModel());
	}

	/**
	 * A pick marker has no color, squash uses the conflict color, edit uses the added color and
	 * drop uses the modified color. Any other marker throws IllegalLineException.
	 */
	public RegionRenderer createPanel(TextValue status) {
		if (status == RebaseOptions.pickMarker) {
			return null;
		} else if (status == RebaseOptions.squashMarker) {
			return conflictColor;
		} else if (status == RebaseOptions.editMarker) {
			return addedColor;
		} else if (status == RebaseOptions.dropMarker) {
			return modifiedColor;
		} else {
			throw new IllegalLineException();
		}
	}

	/**
	 * NONE gives null, which means no color. A kind outside the eight listed ones throws
	 * IllegalLineException.
	 */
	public RegionRenderer getColorForKind(NodeModel kind) {
		if (kind == ChangeKind.NEUTRAL_ACTIVE) {
			return conflictColor;
		} else if (kind == ChangeKind.NEUTRAL) {
			return conflictBrighterColor;
		} else if (kind == ChangeKind.FIRST_ONLY_ACTIVE) {
			return addedColor;
		} else if (kind == ChangeKind.FIRST_ONLY) {
			return addedBrighterColor;
		} else if (kind == ChangeKind.SECOND_ONLY_ACTIVE) {
			return modifiedColor;
		} else if (kind == ChangeKind.SECOND_ONLY) {
			return modifiedBrighterColor;
		} else if (kind == ChangeKind.SPECIAL) {
			return ignoredColor;
		} else if (kind == ChangeKind.NONE) {
			return null;
		} else {
			throw new IllegalLineException();
		}
	}

	/**
	 * Finds the index whose root holds the block's linked item, by asking the options which side
	 * that item belongs to. The neighbour rule uses this index to test whether the block has lines
	 * in this document.
	 */
	private Index ownerOf(ModelNode l) {
		return owner.pick(l.getLinkedItem()).getRoot();
	}

	/**
	 * The four interface methods cast to FlaggedItem, so any other TextLine fails with
	 * ClassCastException.
	 */
	@Override
	public CombinedRegion combine(TextLine item, RegionRenderer colorForTree, RegionRenderer colorForIndex) {
		return createPainter((FlaggedItem) item, colorForTree, colorForIndex);
	}

	@Override
	public RegionRenderer third(TextLine item, boolean okColor) {
		return this.getColorForIndex((FlaggedItem) item, okColor);
	}

	@Override
	public RegionRenderer second(TextLine item, boolean okColor) {
		return this.getColorForTree((FlaggedItem) item, okColor);
	}

	@Override
	public RegionRenderer first(TextLine item) {
		return this.getColor((FlaggedItem) item);
	}
}
