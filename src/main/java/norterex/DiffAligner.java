/*
 * Pairs the lines of a two-sided diff into linked blocks. alignLines walks the change list in
 * order and makes a linked left and right piece for each change and for each unchanged stretch
 * between changes. It tags every TextLine with its block, and for fixed-aspect changes it copies
 * per-line inner changes from lineMap. DiffAligner wraps this as a delayed action: setInput stores
 * the inputs and either schedules or runs the alignment, and doAction aligns and then restores
 * focus.
 */
package norterex;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DiffAligner extends DelayedAction {
	private final AlignmentInput input;
	private final ComponentFocusHandler focusHandler;
	/**
	 * The changes are Bounds2 values with inclusive end indexes, sorted by start. lineMap may be
	 * null.
	 */
	private List lines;
	private Map lineMap;

	public static void alignLines(final AlignmentInput input, List lines, Map lineMap) {
		EdtUtil.assertEdt();

		final AlignmentBuilder leftBuilder = input.leftBuilder();
		final AlignmentBuilder rightBuilder = input.rightBuilder();

		final IndexedChain leftChain = input.leftChain();
		final IndexedChain rightChain = input.rightChain();

		leftChain.clear();
		rightChain.clear();

		final List leftLines = input.leftLines();
		final List rightLines = input.rightLines();

		int end1 = -1;
		int end2 = -1;

		for (Iterator iter = lines.iterator(); iter.hasNext(); ) {
			Bounds2 lineChange = (Bounds2)iter.next();
			final int start1 = lineChange.getStartX();
			final int start2 = lineChange.getStartY();
			// Ends are inclusive, so startX 3 and endX 5 give 3 lines. An endX one below startX
			// gives 0 lines, meaning that side is empty.
			final int count1 = lineChange.getEndX() - lineChange.getStartX() + 1;
			final int count2 = lineChange.getEndY() - lineChange.getStartY() + 1;

			// Changes must come in ascending order, and no change may start before the previous
			// change's end.
			Checks.check(start1 >= end1);
			Checks.check(start2 >= end2);

			// align the unchanged lines between the previous change and this one
			if (end1 + 1 < start1) {
				Checks.check(end2 + 1 < start2);
				alignRange(leftBuilder,
				           rightBuilder,
				           leftChain,
				           rightChain,
				           leftLines,
				           rightLines,
				           end1 + 1,
				           end2 + 1,
				           start1 - (end1 + 1),
				           start2 - (end2 + 1));
			}

			final ChainNode leftPiece = DiffAligner.createPiece(leftBuilder,
			                                                     leftLines,
			                                                     leftChain,
			                                                     start1,
			                                                     count1,
			                                                     count2,
			                                                     lineChange.isFixedAspect());
			final ChainNode rightPiece = DiffAligner.createPiece(rightBuilder,
			                                                      rightLines,
			                                                      rightChain,
			                                                      start2,
			                                                      count2,
			                                                      count1,
			                                                      lineChange.isFixedAspect());

			if (lineChange.isFixedAspect()) {
				// Fixed-aspect changes need equal line counts on both sides (applyLineMap checks
				// this) and a non-null lineMap.
				applyLineMap(leftLines, rightLines, start1, start2, count1, count2, lineMap);
			}

			leftPiece.setLinked(rightPiece);

			end1 = lineChange.getEndX();
			end2 = lineChange.getEndY();
		}

		if (end1 < leftLines.size() - 1 || end2 < rightLines.size() - 1) {
			alignRange(leftBuilder,
			           rightBuilder,
			           leftChain,
			           rightChain,
			           leftLines,
			           rightLines,
			           end1 + 1,
			           end2 + 1,
			           leftLines.size() - (end1 + 1),
			           rightLines.size() - (end2 + 1));
		}

		// Records the number of changes on the input.
		input.setCount(lines.size());
	}

	public DiffAligner(AlignmentInput input,
	                   FocusGroup focusGroup) {
		super(500, true);

		Checks.notNull(input);

		this.input = input;

		focusHandler = new ComponentFocusHandler(focusGroup);
	}

	@Override
	protected void doAction() {
		alignLines(input, lines, lineMap);

		focusHandler.handleFocus();
	}

	/**
	 * With no line map, the alignment is deferred through trigger. With a line map, it runs at
	 * once through triggerNow.
	 */
	public void setInput(List lines, Map lineMap) {
		this.lines = lines;
		this.lineMap = lineMap;

		if (lineMap == null) {
			trigger();
		} else {
			triggerNow();
		}
	}

	private static void alignRange(AlignmentBuilder leftBuilder,
	                               AlignmentBuilder rightBuilder,
	                               IndexedChain leftChain,
	                               IndexedChain rightChain,
	                               List leftLines,
	                               List rightLines,
	                               int leftLineIndex,
	                               int rightLineIndex,
	                               int leftLineCount,
	                               int rightLineCount) {
		// Each unchanged stretch gets a new pair of pieces from the builders, linked before any
		// lines are attached.
		final ChainNode leftPiece = leftBuilder.begin(leftChain);
		final ChainNode rightPiece = rightBuilder.begin(rightChain);

		leftPiece.setLinked(rightPiece);

		attachRange(leftPiece, leftLines, leftLineIndex, leftLineCount);
		attachRange(rightPiece, rightLines, rightLineIndex, rightLineCount);
	}

	private static void attachRange(ChainNode piece,
	                                List lines,
	                                int lineIndex,
	                                int lineCount) {
		// Stops at the end of the list, so a range reaching past the last line is cut short.
		for (int i = lineIndex; i < lineIndex + lineCount; i++) {
			if (i >= lines.size()) {
				break;
			}

			((TextLine) lines.get(i)).setBlock(piece);
		}
	}

	private static ChainNode createPiece(AlignmentBuilder builder,
	                                      List lines,
	                                      IndexedChain chain,
	                                      int lineIndex,
	                                      int lineCount,
	                                      int otherLineCount,
	                                      boolean isAddOrRemove) {
		ChainNode newPiece;

		// An empty side gets an empty piece, and the other side must then have lines. A side
		// facing an empty side gets a tail piece. When both sides have lines, the flag picks an
		// added piece or a removed piece. For example, counts of 0 and 2 give an empty piece on
		// the left and a tail piece on the right.
		if (lineCount == 0) {
			Checks.check(otherLineCount > 0);

			newPiece = builder.createEmptyPiece(chain);
		} else if (otherLineCount == 0) {
			newPiece = builder.createTailPiece(chain);
		} else if (isAddOrRemove) {
			newPiece = builder.createAdded(chain);
		} else {
			newPiece = builder.createRemoved(chain);
		}

		attachRange(newPiece, lines, lineIndex, lineCount);

		return newPiece;
	}

	private static void applyLineMap(List leftLines,
	                                 List rightLines,
	                                 int leftLineIndex,
	                                 int rightLineIndex,
	                                 int leftLineCount,
	                                 int rightLineCount,
	                                 Map lineMap) {
		// Lines are paired one to one by position. A line with no entry in the map gets null,
		// because Map.get returns null for a missing key.
		Checks.check(leftLineCount == rightLineCount);

		for (int i = 0; i < leftLineCount; i++) {
			TypedNodeWrapper leftLine = (TypedNodeWrapper)leftLines.get(leftLineIndex + i);
			leftLine.setInnerChanges((List)lineMap.get(leftLine));

			TypedNodeWrapper rightLine = (TypedNodeWrapper)rightLines.get(rightLineIndex + i);
			rightLine.setInnerChanges((List)lineMap.get(rightLine));
		}
	}
}
