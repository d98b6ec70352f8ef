/*
 * Computes a line diff between the two sides of a comparison and delivers it to a sink in two
 * stages. execute snapshots both sides while holding both side locks and builds DiffSequences from
 * each line's position. Outside the locks it turns them into blocks, which go to the sink through
 * handle. It then refines the blocks with InnerLineComparator, computes per-line matches for
 * fixed-aspect ranges, and passes both through handleWithMap. Versions captured at construction
 * let isUpToDate report whether either side has changed since.
 */
package norterex;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DiffComputer implements Task2 {

    /**
     * Builds a map from TextLine to the match list for that line pair, covering only fixed-aspect
     * ranges; both lines of a pair map to the same list instance.
     */
    public static Map computeChunkMatches(List list, TextSnapshot textA, TextSnapshot textB, RepositoryAccess action, Checkable2 policy) throws DefaultContainer {
        HashMap result = new HashMap();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            Bounds2 b = (Bounds2)o;
            // Ranges that are not fixed-aspect get no entries, so their lines are absent from the
            // map.
            if (!b.isFixedAspect()) continue;

            // End coordinates are inclusive, so startX 3 and endX 5 give a length of 3.
            matchChunk(result, textA, textB, b.getStartX(), b.getStartY(),
                    b.getEndX() - b.getStartX() + 1, b.getEndY() - b.getStartY() + 1, action, policy);
        }

        return result;
    }

    private final ListOperationHandler resultSink;
    private final DualTreeModel comparison;
    private final RepositoryAccess matcher;
    private final boolean ignoreWhitespace;
    private final boolean ignoreCase;
    private final long leftVersion;
    private final long rightVersion;
    private final Checkable2 options;

	public DiffComputer(ListOperationHandler resultSink, DualTreeModel comparison, boolean ignoreWhitespace,
                        boolean ignoreCase, RepositoryAccess matcher, Checkable2 options) {
		this.resultSink = resultSink;
		this.comparison = comparison;
		this.ignoreWhitespace = ignoreWhitespace;
		this.ignoreCase = ignoreCase;
		this.matcher = matcher;
		this.options = Checks.notNull(options);
		// These versions are the baseline isUpToDate compares against; they are read once here and
		// never refreshed.
		leftVersion = comparison.getLeftSide().getVersion();
		rightVersion = comparison.getRightSide().getVersion();
	}

	public void execute() throws DefaultContainer {
		DiffSequences sequences;

		// Both snapshots and both position arrays are taken while holding both sides, so the diff
		// input reflects one consistent state of the pair.
		synchronized (comparison.getLeftSide().getLock()) {
			synchronized (comparison.getRightSide().getLock()) {
				TextSnapshot leftText = new TextSnapshot(comparison.getLeftSide());
				TextSnapshot rightText = new TextSnapshot(comparison.getRightSide());
				int algorithm = comparison.getListeners().getAlgorithm();
				int[] left = getLineNumbers(leftText);
				int[] right = getLineNumbers(rightText);
				sequences = new DiffSequences(algorithm, left, right, leftText, rightText);
			}
		}

		// Block building works only on the snapshots, so it runs without holding either side's
		// lock.
		BlockBuilder computer = new BlockBuilder(sequences, ignoreWhitespace, ignoreCase, options);
		List blocks = computer.buildBlocks();
		// Coarse blocks reach the sink before the slower inner-line and match work begins.
		resultSink.handle(blocks, this);

		ContentMatcher session = matcher.getSession();
		List list = new InnerLineComparator(sequences, blocks, new HashSet(), session, options).compute();

		// The snapshots captured under the locks are reused here, so matches refer to the same
		// TextLine objects as the blocks.
		Map matches = computeChunkMatches(list, (TextSnapshot)sequences.getLeftText(), (TextSnapshot)sequences.getRightText(), matcher, options);
		resultSink.handleWithMap(list, matches, this);
	}

	/**
	 * True only while neither side's version differs from the value recorded in the constructor.
	 */
	public boolean isUpToDate() {
		return this.comparison.getLeftSide().getVersion() == leftVersion &&
			this.comparison.getRightSide().getVersion() == rightVersion;
	}

	private static void matchChunk(Map result, TextSnapshot textA, TextSnapshot textB, int leftStart, int rightStart,
                                   int leftLength, int rightLength, RepositoryAccess action, Checkable2 options) throws DefaultContainer {
		// A fixed-aspect range pairs lines one to one, so both sides must span the same number of
		// lines.
		Checks.check(leftLength == rightLength);

		for (int ofs = 0; ofs < leftLength; ofs++) {
			TextLine leftLine = textA.getTextLine(leftStart + ofs);
			TextLine rightLine = textB.getTextLine(rightStart + ofs);

			List matches = action.fetch(leftLine.getText(), rightLine.getText(), options);
			// If a line appears in more than one range, the later put overwrites its earlier match
			// list.
			result.put(leftLine, matches);
			result.put(rightLine, matches);
		}
	}

	/**
	 * Static synchronized, so calls serialize on the class object. The result holds each line's
	 * position in snapshot order, and every position must be non-negative.
	 */
	private static synchronized int[] getLineNumbers(TextSnapshot text) {
		int[] result = new int[text.getLineCount()];
		for (int i = 0; i < result.length; i++) {
			int number = ((TypedNodeWrapper)text.getTextLine(i)).getPosition();
			Checks.check(number >= 0);
			result[i] = number;
		}
		return result;
	}
}
