/*
 * Maps text value kinds to region renderers with fixed colors and tells, for a tree node, which
 * renderer paints it and its neighbours. Neighbour lookups consult the previous or next chain node
 * and fall back to the node's own kind, and outline nodes with inner changes get a shared row
 * painter that combines two alternative renderers.
 */
package norterex;

import java.awt.Color;

public class ColorScheme6 implements ChangeSource, PanelFactory2 {
	private final LaneModel scheme;

	private final RegionRenderer mainRegion;
	private final RegionRenderer altRegion;
	private final RegionRenderer altRegionOutline;
	private final RegionRenderer highlightRegion;
	private RowPainter2 cachedRegion;

	public ColorScheme6(LaneModel scheme, Color main, Color alt, Color highlight) {
		this.scheme = Checks.notNull(scheme);

		mainRegion = RegionRenderer.create(main);

		altRegion = RegionRenderer.create(alt);
		// The alt color serves two kinds: plain alt, and the outline kind drawn outlined.
		altRegionOutline = RegionRenderer.createOutlined(alt, true);

		highlightRegion = RegionRenderer.create(highlight);
	}

	public final RegionRenderer thirdRegion(TypedNodeWrapper tree, boolean outline) {
		if (!outline) {
			return null;
		}

		ChainNode node = (ChainNode) Finder.previous(tree.getNode());
		// The previous node's kind wins only when that node is linked and its root index contains
		// no block; otherwise, including at the start of the chain, the node's own kind is used.
		if (node != null && node.getLinked() != null && !TextSegments.containsBlock(node, indexFor(node))) {
			return regionFor(node.getValue());
		}

		return regionFor(tree.getNode().getValue());
	}

	public final RegionRenderer secondRegion(TypedNodeWrapper tree, boolean outline) {
		if (!outline) {
			return null;
		}

		ChainNode node = (ChainNode) Finder.next(tree.getNode());
		if (node != null && node.getLinked() != null && !TextSegments.containsBlock(node, indexFor(node))) {
			return regionFor(node.getValue());
		}

		return regionFor(tree.getNode().getValue());
	}

	public final RegionRenderer firstRegion(TypedNodeWrapper tree) {
		return regionFor(tree.getNode().getValue());
	}

	public final CombinedRegion combineRegion(TypedNodeWrapper tree, RegionRenderer alt1, RegionRenderer alt2) {
		// Only use outline
		if (tree.getNode().getValue() != scheme.getOutlineKind()) {
			return null;
		}

		if (tree.getInnerChanges() == null) {
			return null;
		}

		// One painter is created lazily and reset on every call, so a result kept from an earlier
		// call is changed by the next one.
		if (cachedRegion == null) {
			cachedRegion = new RowPainter2(scheme, this);
		}
		cachedRegion.setRows(tree, tree.getInnerChanges(), alt1, alt2);
		return cachedRegion;
	}

	public RegionRenderer regionFor(TextValue m) {
		// Hidden kinds have no renderer and give null; any kind the scheme does not define throws.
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

	public RegionRenderer createPanel(TextValue kind) {
		return regionFor(kind);
	}

	private Index indexFor(ChainNode node) {
		return scheme.lookup(node.getPairParent()).getRoot();
	}

	public CombinedRegion combine(TextLine tree, RegionRenderer alt1, RegionRenderer alt2) {
		return combineRegion((TypedNodeWrapper) tree, alt1, alt2);
	}

	public RegionRenderer third(TextLine node, boolean outline) {
		return secondRegion((TypedNodeWrapper) node, outline);
	}

	public RegionRenderer second(TextLine node, boolean outline) {
		return thirdRegion((TypedNodeWrapper) node, outline);
	}

	public RegionRenderer first(TextLine node) {
		return firstRegion((TypedNodeWrapper) node);
	}
}
