package norterex;

/**
 * Filters for file names not containing a slash.
 * Helper class for {@link AbstractPathCompleter}
 */
class SimpleNameFilter extends BooleanKeyComparator {
	/** The owning autocompleter. */
	final AbstractPathCompleter owner;

	/**
	 * Constructs the comparator.
	 *
	 * @param owner the owning autocompleter
	 */
	SimpleNameFilter(AbstractPathCompleter owner) {
		this.owner = owner;
	}

	/**
	 * Tests whether a string denotes a simple name.
	 *
	 * @param path the path to test
	 * @return whether path denotes a simple name
	 * @throws NullPointerException if <code>path == null</code>
	 */
	protected boolean isSimpleName(String path) {
		// A name without any slash counts as simple, including the empty string.
		return path.indexOf('/') < 0;
	}

	@Override
	protected boolean keyOf(Object obj) {
		// Elements are expected to be strings; anything else fails with ClassCastException.
		return isSimpleName((String)obj);
	}
}
