package norterex;

/**
 * Builds the locator of a name filter from its options, wrapping the given base locator like
 * ProviderFactory2 does: negation with a leading "!", regular expressions on request and case
 * handling outermost. A null pattern gives a null matcher.
 */
final class Matchers {

  static Locator create(boolean caseSensitive, boolean regex, Locator base) {
    Checks.notNull(base);
    // Only a case-insensitive search lowercases the text and the names.
    Locator engine = CaseInsensitiveWrapper.wrapIfNeeded(!caseSensitive, RegexSearchFactory.choose(regex, base));
    return new SafeResourceLookup(new FilterParser(engine));
  }

  private Matchers() {
  }
}
