/*
 * Diffs two texts looked up by name and returns the changed regions as line ranges. getSession
 * wraps the first lookup; fetch uses only the second.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TextDiffer
    implements
        RepositoryAccess {

    private final NameLookup first, second;

    // constructor

    public TextDiffer(
        NameLookup first,
        NameLookup second) {
        this.first = first;
        this.second = second;
    }

    // RepositoryAccess

    public ContentMatcher getSession() {
        return new LineSimilarity(first);
    }

    public List fetch(String source, String target, Checkable2 options)
        throws DefaultContainer {
        // Equal names return an empty list without any lookup.
        if (source.equals(target)) {
            return Collections.emptyList();
        }

        LookupResult sourceIndex = second.lookup(source);
        LookupResult targetIndex = second.lookup(target);

        // construct and apply the diff algorithm
        StringListModel model = new StringListModel();
        model.init(sourceIndex.getTokens(), targetIndex.getTokens(), options);
        // Matches are found over the tokens and merged into hunks before conversion.
        List entries = new MatchFinder(model, new DimensionPair(model)).findMatches();

        new HunkMerger(model, model).mergeHunks(entries);
        List associatedEntries = new ArrayList(entries.size());
        for (Region2 entry : (List<Region2>) entries) {
            // line numbers without filtering
            int start1 = sourceIndex.getOffsets()[entry.getFirstStart()];
            int end1 = sourceIndex.getOffsets()[entry.getFirstEnd() + 1] - 1;
            int start2 = targetIndex.getOffsets()[entry.getSecondStart()];
            int end2 = targetIndex.getOffsets()[entry.getSecondEnd() + 1] - 1;
            associatedEntries.add(new Region2(start1, end1, start2, end2));
        }
        return associatedEntries;
    }

}
