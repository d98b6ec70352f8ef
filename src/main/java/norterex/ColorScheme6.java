/*
 * Picks a RegionRenderer for each graph row by lane kind. It chooses colors for the row itself and
 * for the nodes above and below it, and builds a combined overlay for rows in the outline lane.
 * The LaneModel supplies the five known lane kinds and the lane index used to test whether a node
 * belongs to it. Every lookup ends in regionFor, which maps a kind to one of four renderers
 * created in the constructor. A single CombinedRegionOverlay is created on first need and then
 * reused.
 */
package norterex;

import java.awt.Color;

public class ColorScheme6 implements ChangeSource, RegionStyle {
	private final LaneModel scheme;

	private final RegionRenderer mainRegion;
	private final RegionRenderer altRegion;
	private final RegionRenderer altRegionOutline;
	private final RegionRenderer highlightRegion;
	/**
	 * Shared result of combineRegion. Callers get the same instance each time, and the next call
	 * changes its contents.
	 */
	private CombinedRegionOverlay cachedRegion;

	public ColorScheme6(LaneModel scheme, Color main, Color alt, Color highlight) {
		this.scheme = (LaneModel) Checks.notNull(scheme);

		mainRegion = RegionRenderer.create(main);

		altRegion = RegionRenderer.create(alt);
		altRegionOutline = RegionRenderer.createOutlined(alt, true);

		highlightRegion = RegionRenderer.create(highlight);
	}

	public final RegionRenderer thirdRegion(GraphRow tree, boolean outline) {
		if (!outline) {
			return null;
		}

		// Uses the node above when it has a ref and is not in its lane's index; otherwise the
		// current row's lane kind picks the color.
		GraphNode node = (GraphNode) Finder.above(tree.getNode());
		if (node != null && node.getRef() != null && !IndexMembership.contains(node, indexFor(node))) {
			return regionFor(node.getLaneKind());
		}

		return regionFor(tree.getNode().getLaneKind());
	}

	public final RegionRenderer secondRegion(GraphRow tree, boolean outline) {
		if (!outline) {
			return null;
		}

		// Same rule as thirdRegion, applied to the node below.
		GraphNode node = (GraphNode) Finder.below(tree.getNode());
		if (node != null && node.getRef() != null && !IndexMembership.contains(node, indexFor(node))) {
			return regionFor(node.getLaneKind());
		}

		return regionFor(tree.getNode().getLaneKind());
	}

	public final RegionRenderer firstRegion(GraphRow tree) {
		return regionFor(tree.getNode().getLaneKind());
	}

	/**
	 * Returns null unless the row is in the outline lane and has a connection.
	 */
	public final RegionOverlay combineRegion(GraphRow tree, RegionRenderer alt1, RegionRenderer alt2) {
		// Only use outline
		if (tree.getNode().getLaneKind() != scheme.getOutlineKind()) {
			return null;
		}

		if (tree.getConnection() == null) {
			return null;
		}

		if (cachedRegion == null) {
			cachedRegion = new CombinedRegionOverlay(scheme, this);
		}
		// Updated on every call so the reused overlay matches the row and renderers just passed
		// in.
		cachedRegion.update(tree, tree.getConnection(), alt1, alt2);
		return cachedRegion;
	}

	/**
	 * Compares lane kinds by identity. The hidden kind yields null, so nothing is painted, and any
	 * kind outside the five known ones throws IllegalLineException.
	 */
	public RegionRenderer regionFor(LaneKind m) {
		if (m == scheme.getHiddenKind()) {
			return null;
		} else if (m == scheme.getAltKind()) {
			return altRegion;
		} else if (m == scheme.getOutlineKind()) {
			return altRegionOutline;
		} else if (m == scheme.getMainKind()) {
			return mainRegion;
		} else if (m == scheme.getHighlightKind()) {
			return highlightRegion;
		} else {
			throw new IllegalLineException();
		}
	}

	private Index indexFor(GraphNode node) {
		return scheme.lookup(node.getLaneKey()).getIndex();
	}

	/**
	 * Casts the line, so a TextLine that is not a GraphRow throws ClassCastException.
	 */
	public RegionOverlay combine(TextLine tree, RegionRenderer alt1, RegionRenderer alt2) {
		return combineRegion((GraphRow) tree, alt1, alt2);
	}

	/**
	 * Delegates to secondRegion, which inspects the node below.
	 */
	public RegionRenderer third(TextLine node, boolean outline) {
		return secondRegion((GraphRow) node, outline);
	}

	/**
	 * Delegates to thirdRegion, which inspects the node above.
	 */
	public RegionRenderer second(TextLine node, boolean outline) {
		return thirdRegion((GraphRow) node, outline);
	}

	public RegionRenderer first(TextLine node) {
		return firstRegion((GraphRow) node);
	}
}
