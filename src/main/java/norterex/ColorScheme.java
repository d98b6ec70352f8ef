package norterex;

import java.awt.Color;

/**
 * Maps change kinds and rebase markers to region colors for diff rows.
 */
public class ColorScheme implements ChangeSource, LineColorProvider {

	private final RebaseOptions owner;
	private final RegionRenderer addedColor;
	private final RegionRenderer addedBrighterColor;
	private final RegionRenderer modifiedColor;
	private final RegionRenderer modifiedBrighterColor;
	private final RegionRenderer conflictColor;
	private final RegionRenderer conflictBrighterColor;
	private final RegionRenderer ignoredColor;
	private LineRangePainter painter;

	// swapOnUi exchanges the colors used for added and modified regions.
	public ColorScheme(RebaseOptions owner, Color normalColor,
		Color conflictColor, Color alternateColor, Color ignoredColor,
		boolean swapOnUi) {
		this.owner = owner;
		// With swapOnUi the alternate color is used for added regions and the normal color for
		// modified ones, otherwise the reverse.
		addedColor = swapOnUi ? RegionRenderer.of(alternateColor) : RegionRenderer.of(normalColor);
		addedBrighterColor = swapOnUi ? RegionRenderer.of(alternateColor.brighter()) : RegionRenderer.of(normalColor.brighter());
		modifiedColor = swapOnUi ? RegionRenderer.of(normalColor) : RegionRenderer.of(alternateColor);
		modifiedBrighterColor = swapOnUi ? RegionRenderer.of(normalColor.brighter()) : RegionRenderer.of(alternateColor.brighter());
		this.conflictColor = RegionRenderer.of(conflictColor);
		this.conflictBrighterColor = RegionRenderer.of(conflictColor.brighter());
		this.ignoredColor = RegionRenderer.of(ignoredColor);
	}

	public RowPainter createPainter(DiffLine line, RegionRenderer colorForTree, RegionRenderer colorForIndex) {
		// Lines without inner changes get no painter; they are colored whole by getColor instead.
		if (!line.hasInnerChanges()) {
			return null;
		}
		// One painter is created and reused, updated for each line.
		if (painter == null) {
			painter = new LineRangePainter(owner, this);
		}
		painter.update(line, line.getInnerRanges(), colorForTree, colorForIndex);
		return painter;
	}

	public final RegionRenderer getColorForTree(DiffLine line, boolean okColor) {
		// A false okColor means no color.
		if (!okColor) {
			return null;
		}

		ModelNode l2 = (ModelNode) BlockLinks.getTreeBlock(line.getBlock());

		// A linked tree block's own kind wins when it has a change and counterpart and lies
		// outside its owner's parent; otherwise the line's block kind is used.
		if (l2 != null && l2.getModel() != ChangeKind.NONE && l2.getCounterpart() != null &&
			!ModelNodes.isInside(l2, ownerOf(l2))) {
			return getColorForKind(l2.getModel());
		}

		return getColorForKind(line.getBlock().getModel());
	}

	public final RegionRenderer getColorForIndex(DiffLine line, boolean okColor) {
		if (!okColor) {
			return null;
		}

		ModelNode l1 = (ModelNode) BlockLinks.getIndexBlock(line.getBlock());

		// Same rule as getColorForTree, using the index block.
		if (l1 != null && l1.getModel() != ChangeKind.NONE && l1.getCounterpart() != null &&
			!ModelNodes.isInside(l1, ownerOf(l1))) {
			return getColorForKind(l1.getModel());
		}

		return getColorForKind(line.getBlock().getModel());
	}

	public final RegionRenderer getColor(DiffLine item) {
		// Lines with inner changes are left to the painter, so no whole-line color is given.
		if (item.hasInnerChanges()) {
			return null;
		}
		return getColorForKind(item.getBlock().getModel());
	}

	public RegionRenderer getColorForStatus(RebaseMarker status) {
		// Pick has no color; unknown markers throw.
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
	 * NONE gives no color; any kind not listed throws.
	 */
	public RegionRenderer getColorForKind(ChangeKind kind) {
		if (kind == ChangeKind.CONFLICT) {
			return conflictColor;
		} else if (kind == ChangeKind.CONFLICT_LIGHT) {
			return conflictBrighterColor;
		} else if (kind == ChangeKind.ADDED) {
			return addedColor;
		} else if (kind == ChangeKind.ADDED_LIGHT) {
			return addedBrighterColor;
		} else if (kind == ChangeKind.MODIFIED) {
			return modifiedColor;
		} else if (kind == ChangeKind.MODIFIED_LIGHT) {
			return modifiedBrighterColor;
		} else if (kind == ChangeKind.IGNORED) {
			return ignoredColor;
		} else if (kind == ChangeKind.NONE) {
			return null;
		} else {
			throw new IllegalLineException();
		}
	}

	private ItemParent ownerOf(ModelNode l) {
		return owner.resolve(l.getLinkedItem()).getItemParent();
	}

	@Override
	public RowPainter combine(TextLine item, RegionRenderer colorForTree, RegionRenderer colorForIndex) {
		return createPainter((DiffLine) item, colorForTree, colorForIndex);
	}

	@Override
	public RegionRenderer third(TextLine item, boolean okColor) {
		return this.getColorForIndex((DiffLine) item, okColor);
	}

	@Override
	public RegionRenderer second(TextLine item, boolean okColor) {
		return this.getColorForTree((DiffLine) item, okColor);
	}

	@Override
	public RegionRenderer first(TextLine item) {
		return this.getColor((DiffLine) item);
	}
}
