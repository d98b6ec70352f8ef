/*
 * Compares two strings by finding matching segments and then merging them into hunks.
 */
package norterex;

import java.util.List;

public final class RefProvider implements RepositoryAccess {

	public RefProvider() {
		super();
	}
	
	public ContentMatcher getSession() {
		return new RenameDetector();
	}
	
	/**
	 * Works in three steps: the input is initialised from both strings and the session, matches
	 * are found, and then the hunks are merged into the same segment list that is returned.
	 */
	public List fetch(String left, String right, Checkable2 session) throws DefaultContainer {
		StringComparisonInput input = new StringComparisonInput();
		input.init(left, right, session);
		
		MatchFinder matrixBuilder = new MatchFinder(input, new DimensionPair(input));
		
		List segments = matrixBuilder.findMatches();
		
		HunkMerger hunkMerger = new HunkMerger(input, input);
		hunkMerger.mergeHunks(segments);

		return segments;
	}
	
}
