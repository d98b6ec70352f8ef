/*
 * Wraps a Labelled item as a map key. Its hash is computed once from the text, character by
 * character, through TextComparisonData.combineHash. Equality compares both texts after
 * TextComparisonData.normalize with the same two flags.
 */
package norterex;

/**
 * A generic key, that stores a hash of the text.
 */
final class HashedKey
{
	private final Labelled source;
	private final int hash;

	public HashedKey(Labelled hd)
	{
		source = Checks.notNull(hd);

		hash = computeHash(hd.getText());
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null || o.getClass() != getClass() ) {
			return false;
		}

		HashedKey cmp = (HashedKey) o;

		// Different hashes reject at once; equal hashes still need the normalized text comparison.
		if (cmp.hash != hash) {
			return false;
		}

	  String s = TextComparisonData.normalize(source.getText(), true, true);

		return s.equals(TextComparisonData.normalize(cmp.source.getText(), true, true));
	}

	@Override
	public int hashCode()
	{
		return hash;
	}

	private static int computeHash(String line)
	{
		int ret = 0;

		for (int i = 0; i < line.length(); i++) {
			ret = TextComparisonData.combineHash(line.charAt(i), ret, true, true);
		}

		return ret;
	}
}
