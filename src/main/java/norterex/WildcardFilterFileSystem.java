/*
 * Turns search text into a lookup. Text ending in a space is looked up as the trimmed text plus
 * one space and wrapped, unless the trimmed text ends in "*". Other text gets "*" appended unless
 * it already ends in "*" or "?".
 */
package norterex;

public final class WildcardFilterFileSystem extends ForwardingResolver {

  public WildcardFilterFileSystem(Locator repository) {
    super(repository);
  }

  @Override
  public StringMatcher lookup(String search) {
    boolean exactSearch;
    String basePath;

    exactSearch = search.endsWith(" ");
    basePath = StringUtils.trimTrailing(search);
    if (basePath.endsWith("*")) {
      exactSearch = false;
    }
    if (exactSearch) {
      return new SpaceAppendingWrapper(this, super.lookup(basePath + ' '));
    } else {
      if (! basePath.endsWith("*") && ! basePath.endsWith("?")) {
        basePath += '*';
      }
      return super.lookup(basePath);
    }
  }

}
