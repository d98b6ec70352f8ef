package norterex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cancellable background job that aligns left and right against base and reports results in two
 * stages.
 */
public final class DiffComputation implements Task2, Checkable2 {

    private final RefreshSettings context;
    private final ResultListener progress;
    private final RefreshListener listener;
    private final RepositoryAccess options;
    private final boolean trackRenames;
    private final boolean detectCopies;
    private boolean cancelled;

    public DiffComputation(RefreshSettings context, ResultListener progress, RefreshListener listener,
                           RepositoryAccess options, boolean trackRenames, boolean detectCopies) {
        this.context = context;
        this.progress = progress;
        this.listener = listener;
        this.options = options;
        this.trackRenames = trackRenames;
        this.detectCopies = detectCopies;
    }

    @Override
    public void execute() throws DefaultContainer {
        Document2 left = context.getLeft();
        Document2 right = context.getRight();
        Document2 base = context.getBase();

        AlignmentResult leftToBaseAlignment;
        AlignmentResult rightToBaseAlignment;
        BaseAlignment leftBaseAlignment;
        BaseAlignment rightBaseAlignment;
        // All three document locks are taken in a fixed order. Other code that locks them must use
        // the same order, or the threads can deadlock.
        synchronized (left.getLock()) {
            synchronized (right.getLock()) {
                synchronized (base.getLock()) {
                    int contextRadius = context.getDiffOptions().getContextLines();
                    progress.handleResults(context.getBase().getLock().getLines());
                    leftToBaseAlignment = buildAlignment(left, base);
                    rightToBaseAlignment = buildAlignment(right, base);
                    leftBaseAlignment = context.getFileItems() != null
                        ? buildBaseAlignment(context.getFileItems(), left, contextRadius)
                        : null;
                    rightBaseAlignment = context.getFileItems() != null
                        ? buildBaseAlignment(
                        context.getFileItems(),
                        right,
                        contextRadius
                    )
                        : null;
                }
            }
        }
        // Everything after this point works only on snapshots, so it runs without holding the
        // locks.
        progress.finish();

        Set firstGroup = new HashSet();
        List leftMatches = mergeBlocks(new BlockBuilder(leftToBaseAlignment, trackRenames, detectCopies, this).buildBlocks(), leftToBaseAlignment, firstGroup);
        Set secondGroup = new HashSet();
        List rightMatches = mergeBlocks(new BlockBuilder(rightToBaseAlignment, trackRenames, detectCopies, this).buildBlocks(), rightToBaseAlignment, secondGroup);
        List baseLeftMatches = leftBaseAlignment != null ? new BlockBuilder(leftBaseAlignment, trackRenames, detectCopies, this).buildBlocks() : null;
        List baseRightMatches = rightBaseAlignment != null ? new BlockBuilder(rightBaseAlignment, trackRenames, detectCopies, this).buildBlocks() : null;

        // The first callback gives the block matches quickly; inner-line detail follows in the
        // second.
        listener.onLoaded(leftMatches, rightMatches, baseLeftMatches, baseRightMatches, this);

        ContentMatcher matcher = options.getSession();
        List leftComparison = new InnerLineComparator(leftToBaseAlignment, leftMatches, firstGroup, matcher, this).compute();
        Map leftComparisonMap = OffsetMapBuilder.build(leftComparison, leftToBaseAlignment.getLeftIndex(), leftToBaseAlignment.getRightIndex(), options, this);
        List rightComparison = new InnerLineComparator(rightToBaseAlignment, rightMatches, secondGroup, matcher, this).compute();
        Map rightComparisonMap = OffsetMapBuilder.build(rightComparison, rightToBaseAlignment.getLeftIndex(), rightToBaseAlignment.getRightIndex(), options, this);

        // The left slot gets the inner-line comparison, not leftMatches as in the first callback.
        listener.onLoadedWithMaps(leftComparison, rightMatches, baseLeftMatches, baseRightMatches, leftComparisonMap, rightComparisonMap, this);
    }

    @Override
    public void check() throws DefaultContainer {
        if (cancelled) {
            throw new DefaultContainer();
        }
    }

    /**
     * Only sets a flag, so a running step finishes before check notices it.
     */
    public void cancel() {
        cancelled = true;
    }

    private AlignmentResult buildAlignment(Document2 right, Document2 base) {
        LineIndex leftToRight = new LineIndex(right);
        LineIndex baseToRight = new LineIndex(base);
        int[] leftItems = extractIndexes(leftToRight);
        int[] rightItems = extractIndexes(baseToRight);
        return new AlignmentResult(leftItems, rightItems, leftToRight, baseToRight, trackRenames);
    }

    private BaseAlignment buildBaseAlignment(FileItemList item, Document2 right, int previous) {
        List items = item.getItems();
        LineIndex baseToRight = new LineIndex(right);
        int[] baseItems = extractIndexes(baseToRight);
        int[] rightItems = extractPositions(items);
        return new BaseAlignment(baseItems, rightItems, baseToRight, items, previous);
    }

    /**
     * Copies each line's index; a negative index fails the check.
     */
    private static int[] extractIndexes(LineIndex lineIndex) {
        int[] range = new int[lineIndex.size()];
        for (int i = 0; i < lineIndex.size(); i++) {
            LineEntry entry = (LineEntry)lineIndex.get(i);
            int offset = entry.getIndex();
            Checks.check(offset >= 0);
            range[i] = offset;
        }
        return range;
    }

    private static int[] extractPositions(List right) {
        int[] index = new int[right.size()];
        for (int i = 0; i < right.size(); i++) {
            ItemEntry entry = (ItemEntry)right.get(i);
            int pos = entry.getPosition();
            Checks.check(pos >= 0);
            index[i] = pos;
        }
        return index;
    }

    // Joins all matches that touch a run of changed lines into a single range.
    private static List mergeBlocks(List offsets, AlignmentResult transitions, Set lowerAlignedRanges) {
        if (offsets.isEmpty()) {
            return offsets;
        }

        int matchIndex = 0;
        int lineIndex = 0;
        List result = new ArrayList();
        while (true) {
            int changeStart = -1;
            // Looks for the next changed line; changeStart is -1 only when no lines are left to
            // scan.
            for (; lineIndex < transitions.getLength(); lineIndex++) {
                changeStart = lineIndex;
                LineEntry lineEntry = (LineEntry)transitions.getRightIndex().get(lineIndex);
                if (lineEntry.isChanged()) {
                    break;
                }
            }

            // Matches that end before the change are copied unchanged; if no change is left, all
            // the remaining matches are copied.
            while (matchIndex < offsets.size() && (changeStart == -1 || ((Bounds2)offsets.get(matchIndex)).getEndY() < changeStart)) {
                result.add(offsets.get(matchIndex));
                ++matchIndex;
            }

            if (changeStart == -1 || matchIndex == offsets.size()) {
                return result;
            }

            int changeEnd = changeStart;
            while (lineIndex < transitions.getLength() && ((LineEntry)transitions.getRightIndex().get(lineIndex)).isChanged()) {
                changeEnd = lineIndex;
                ++lineIndex;
            }

            int firstIndex = matchIndex;
            Bounds2 first = (Bounds2)offsets.get(firstIndex);
            int startA = first.getStartX();
            int startB = first.getStartY();

            // Every match that starts at or before the last changed line joins the merge. For
            // example, matches at B 2..4 and 5..8 around changed lines 4..5 become one range 2..8.
            while (matchIndex < offsets.size() && ((Bounds2)offsets.get(matchIndex)).getStartY() <= changeEnd) {
                ++matchIndex;
            }

            int lastIndex = matchIndex > firstIndex ? matchIndex - 1 : matchIndex;
            Bounds2 last = (Bounds2)offsets.get(lastIndex);
            int endA = last.getEndX();
            int endB = last.getEndY();

            // The merged range is created with false as its flag.
            Bounds2 finalRange = new Bounds2(startA, endA, startB, endB, false);
            result.add(finalRange);
            lowerAlignedRanges.add(finalRange);

            matchIndex = lastIndex + 1;
        }
    }
}
