/*
 * Computes a three-way diff in the background by aligning the left and right documents against the
 * base. When the context has an extra field, each side is also aligned against that item list.
 * execute builds all inputs under the three document locks and turns each alignment into match
 * blocks. It merges the matches around runs of changed base lines and hands them to the
 * RefreshController through onLoaded. It then computes inner-line comparisons and chunk maps and
 * reports again through onLoadedWithMaps. The task passes itself as the Checkable2 to each helper,
 * so a cancel makes their later check calls throw DefaultContainer.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DiffComputation implements Task2, Checkable2 {

    private final FieldGroup context;
    private final ResultListener progress;
    private final RefreshController listener;
    private final RepositoryAccess options;
    private final boolean trackRenames;
    private final boolean detectCopies;
    /**
     * Set by cancel and never cleared, so every check after cancellation throws.
     */
    private boolean cancelled;

    public DiffComputation(FieldGroup context, ResultListener progress, RefreshController listener,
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
        Document2 left = context.getFirstField();
        Document2 right = context.getSecondField();
        Document2 base = context.getThirdField();

        DiffInput leftToBaseAlignment;
        DiffInput rightToBaseAlignment;
        GraphTableModel leftBaseAlignment;
        GraphTableModel rightBaseAlignment;
        // The locks are nested in left, right, base order so that the snapshots of all three
        // documents come from one state; other code holding more than one of these locks must take
        // them in the same order or it can deadlock.
        synchronized (left.getLock()) {
            synchronized (right.getLock()) {
                synchronized (base.getLock()) {
                    int contextRadius = context.getChangeSupport().getNextIndex();
                    // Progress gets the base root's lines before the alignments are built, and
                    // finish is called only after all three locks are released.
                    progress.handleResults(context.getThirdField().getRoot().getLines());
                    leftToBaseAlignment = buildAlignment(left, base);
                    rightToBaseAlignment = buildAlignment(right, base);
                    // Base alignments exist only when the context has an extra field; otherwise
                    // both stay null, and so do the matching block lists and callback slots.
                    leftBaseAlignment = context.getExtraField() != null
                        ? buildBaseAlignment(context.getExtraField(), left, contextRadius)
                        : null;
                    rightBaseAlignment = context.getExtraField() != null
                        ? buildBaseAlignment(
                        context.getExtraField(),
                        right,
                        contextRadius
                    )
                        : null;
                }
            }
        }
        progress.finish();

        Set firstGroup = new HashSet();
        // Each side gets its own set, which mergeBlocks fills with merged ranges and
        // InnerLineComparator later receives for that same side.
        List leftMatches = mergeBlocks(new BlockBuilder(leftToBaseAlignment, trackRenames, detectCopies, this).buildBlocks(), leftToBaseAlignment, firstGroup);
        Set secondGroup = new HashSet();
        List rightMatches = mergeBlocks(new BlockBuilder(rightToBaseAlignment, trackRenames, detectCopies, this).buildBlocks(), rightToBaseAlignment, secondGroup);
        List baseLeftMatches = leftBaseAlignment != null ? new BlockBuilder(leftBaseAlignment, trackRenames, detectCopies, this).buildBlocks() : null;
        List baseRightMatches = rightBaseAlignment != null ? new BlockBuilder(rightBaseAlignment, trackRenames, detectCopies, this).buildBlocks() : null;

        // The merged block matches are sent first, before the inner-line comparison starts.
        listener.onLoaded(leftMatches, rightMatches, baseLeftMatches, baseRightMatches, this);

        ContentMatcher matcher = options.getSession();
        List leftComparison = new InnerLineComparator(leftToBaseAlignment, leftMatches, firstGroup, matcher, this).compute();
        Map leftComparisonMap = DiffComputer.computeChunkMatches(leftComparison, (TextSnapshot)leftToBaseAlignment.getSeq1(), (TextSnapshot)leftToBaseAlignment.getSeq2(), options, this);
        List rightComparison = new InnerLineComparator(rightToBaseAlignment, rightMatches, secondGroup, matcher, this).compute();
        Map rightComparisonMap = DiffComputer.computeChunkMatches(rightComparison, (TextSnapshot)rightToBaseAlignment.getSeq1(), (TextSnapshot)rightToBaseAlignment.getSeq2(), options, this);

        // Both slots get the inner-line comparisons, not the block matches as in the first callback.
        listener.onLoadedWithMaps(leftComparison, rightComparison, baseLeftMatches, baseRightMatches, leftComparisonMap, rightComparisonMap, this);
    }

    @Override
    public void check() throws DefaultContainer {
        if (cancelled) {
            throw new DefaultContainer();
        }
    }

    public void cancel() {
        cancelled = true;
    }

    private DiffInput buildAlignment(Document2 right, Document2 base) {
        TextSnapshot leftToRight = new TextSnapshot(right);
        TextSnapshot baseToRight = new TextSnapshot(base);
        int[] leftItems = extractIndexes(leftToRight);
        int[] rightItems = extractIndexes(baseToRight);
        return new DiffInput(leftItems, rightItems, leftToRight, baseToRight, trackRenames);
    }

    /**
     * Aligns the document's snapshot against the item list, using item positions as indexes and
     * previous as the context radius read in execute.
     */
    private GraphTableModel buildBaseAlignment(FileItemList item, Document2 right, int previous) {
        List items = item.getItems();
        TextSnapshot baseToRight = new TextSnapshot(right);
        int[] baseItems = extractIndexes(baseToRight);
        int[] rightItems = extractPositions(items);
        return new GraphTableModel(baseItems, rightItems, baseToRight, items, previous);
    }

    /**
     * Maps line i to the index on its FlaggedItem; every line must be a FlaggedItem whose index
     * Checks.check finds non-negative.
     */
    private static int[] extractIndexes(TextSnapshot lineIndex) {
        int[] range = new int[lineIndex.getLineCount()];
        for (int i = 0; i < lineIndex.getLineCount(); i++) {
            FlaggedItem entry = (FlaggedItem)lineIndex.getTextLine(i);
            int offset = entry.getIndex();
            Checks.check(offset >= 0);
            range[i] = offset;
        }
        return range;
    }

    private static int[] extractPositions(List right) {
        int[] index = new int[right.size()];
        for (int i = 0; i < right.size(); i++) {
            TextLine2 entry = (TextLine2)right.get(i);
            int pos = entry.getPosition();
            Checks.check(pos >= 0);
            index[i] = pos;
        }
        return index;
    }

    // Joins all matches that touch a run of changed lines into a single range.
    private static List mergeBlocks(List offsets, DiffInput transitions, Set lowerAlignedRanges) {
        // An empty match list is returned as it is, and nothing is added to lowerAlignedRanges.
        if (offsets.isEmpty()) {
            return offsets;
        }

        int matchIndex = 0;
        int lineIndex = 0;
        List result = new ArrayList();
        while (true) {
            int changeStart = -1;
            // Looks for the next changed line; changeStart stays -1 when no changed line is left.
            for (; lineIndex < transitions.getColumnCount(); lineIndex++) {
                FlaggedItem lineEntry = (FlaggedItem)((TextSnapshot)transitions.getSeq2()).getTextLine(lineIndex);
                if (lineEntry.isFlagged()) {
                    changeStart = lineIndex;
                    break;
                }
            }

            while (matchIndex < offsets.size() && (changeStart == -1 || ((Bounds2)offsets.get(matchIndex)).getEndY() < changeStart)) {
                result.add(offsets.get(matchIndex));
                ++matchIndex;
            }

            // Stops when no change or no match is left, so flagged lines after the last match
            // produce no range.
            if (changeStart == -1 || matchIndex == offsets.size()) {
                return result;
            }

            int changeEnd = changeStart;
            while (lineIndex < transitions.getColumnCount() && ((FlaggedItem)((TextSnapshot)transitions.getSeq2()).getTextLine(lineIndex)).isFlagged()) {
                changeEnd = lineIndex;
                ++lineIndex;
            }

            int firstIndex = matchIndex;
            Bounds2 first = (Bounds2)offsets.get(firstIndex);
            int startA = first.getStartX();
            int startB = first.getStartY();

            // Every match that starts at or before the end of the changed run is folded into the
            // merged range.
            while (matchIndex < offsets.size() && ((Bounds2)offsets.get(matchIndex)).getStartY() <= changeEnd) {
                ++matchIndex;
            }

            int lastIndex = matchIndex > firstIndex ? matchIndex - 1 : matchIndex;
            Bounds2 last = (Bounds2)offsets.get(lastIndex);
            int endA = last.getEndX();
            int endB = last.getEndY();

            Bounds2 finalRange = new Bounds2(startA, endA, startB, endB, false);
            result.add(finalRange);
            // The merged range is also recorded in the caller's set, which marks it as built from
            // a changed run rather than copied.
            lowerAlignedRanges.add(finalRange);

            matchIndex = lastIndex + 1;
        }
    }
}
