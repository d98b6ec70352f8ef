/*
 * Matches table rows by the key of the CommitInfo that lookup maps each row value to, using a
 * case-insensitive glob matcher. A row matches when the optional fallback accepts it, or otherwise
 * when the inherited matching does.
 */
package norterex;

final class FilteredLookup extends TableRowMatcher {
    final Mapper2 lookup;
    final TableRowMatcher fallback;

    FilteredLookup(AutoscrollTable table, Mapper2 lookup, TableRowMatcher fallback) {
        super(table);
        this.lookup = lookup;
        this.fallback = fallback;
    }

    protected Locator createMatcherFactory() {
        return new CaseInsensitiveWrapper(new GlobFilter(GlobPatternFactory.INSTANCE));
    }

    protected String toText(Object value) {
        CommitInfo commit = (CommitInfo)lookup.map(value);
        // A value with no mapped commit yields null text.
        if (commit == null) {
            return null;
        } else {
            return commit.getKey();
        }
    }

    public boolean matchesRow(StringMatcher actual, int row) {
        return fallback != null && fallback.matchesRow(actual, row) ? true : super.matchesRow(actual, row);
    }
}
