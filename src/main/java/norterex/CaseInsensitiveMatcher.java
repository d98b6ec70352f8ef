/*
 * Lowercases each name before handing it to the superclass matcher, so callers' mixed-case names
 * are compared in lowercase.
 */
package norterex;

public final class CaseInsensitiveMatcher
extends DelegatingFilter
{
  public CaseInsensitiveMatcher(StringMatcher delegate)
  {
    super(delegate);
  }

  @Override
  public boolean matches(String name) {
    return super.matches(name.toLowerCase());
  }
}
