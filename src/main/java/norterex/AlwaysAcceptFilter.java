/*
 * Matcher that accepts any list of matches and reports a count of zero.
 */
package norterex;

import java.util.List;

final class AlwaysAcceptFilter implements Matchable {
	@Override
	public int count() {
		HashCodes.noOp();
		return 0;
	}

	@Override
	public boolean accepts(List matches) {
		return true;
	}
}
