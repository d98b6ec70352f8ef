/*
 * Matches exactly the strings its delegate StringMatcher rejects.
 */
package norterex;

public final class NegatedStringFilter extends DelegatingFilter {

  public NegatedStringFilter( StringMatcher delegate ) {
    super( delegate );
  }

  @Override
  public boolean matches( String file ) {
    return !super.matches( file );
  }

}
