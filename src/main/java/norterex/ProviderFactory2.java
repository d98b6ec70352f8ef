/*
 * Builds a Locator by wrapping GlobPatternFactory in optional glob, regex and case-insensitive
 * layers chosen by the flags, then wraps the result in a FilterParser and a SafeResourceLookup.
 */
package norterex;

public final class ProviderFactory2 {

  public static Locator create(boolean regExSupport, boolean globSupport,
      boolean matchCase) {
    Locator engine = CaseInsensitiveWrapper.wrapIfNeeded(matchCase, RegexSearchFactory.choose(regExSupport,
        GlobFilter.wrapIf(
            globSupport, GlobPatternFactory.INSTANCE)));
    FilterParser filter = new FilterParser(engine);
    return new SafeResourceLookup(filter);
  }
}
