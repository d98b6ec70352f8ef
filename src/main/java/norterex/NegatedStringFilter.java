package norterex;

public final class NegatedStringFilter extends DelegatingFilter {

  public NegatedStringFilter( StringMatcher delegate ) {
    super( delegate );
  }

  @Override
  public boolean accepts( String file ) {
    return !super.accepts( file );
  }

}
