/*
 * Holds the four GraphSegment variants built from one top and bottom value pair, label and style.
 * They differ only in whether the top edge, bottom edge, both or neither are drawn. Each segment
 * keeps a reference back to this set, so flipTop and flipBottom switch to a sibling instead of
 * creating new objects.
 */
package norterex;

public final class GraphLineSet {
	private final GraphSegment plain;
	private final GraphSegment topOnly;
	private final GraphSegment bottomOnly;
	private final GraphSegment both;

	public GraphLineSet(TextValue top, TextValue bottom, String label, PanelFactory2 style) {
		plain = new GraphSegment(this, top, bottom, false, false, label, style);
		topOnly = new GraphSegment(this, top, bottom, true, false, label, style);
		bottomOnly = new GraphSegment(this, top, bottom, false, true, label, style);
		both = new GraphSegment(this, top, bottom, true, true, label, style);
	}

	public GraphSegment getPlain() {
		return plain;
	}

	public GraphSegment getTopOnly() {
		return topOnly;
	}

	public GraphSegment getBottomOnly() {
		return bottomOnly;
	}

	public GraphSegment getBoth() {
		return both;
	}
}
