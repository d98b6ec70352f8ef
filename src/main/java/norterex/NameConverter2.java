/*
 * Formats a repository context as the name from its local info.
 */
package norterex;

final class NameConverter2 implements ValueFormatter {
  public String getDisplayName(RepositoryContext5 context) {
    return context.getLocalInfo().getName();
  }

  public String format(Object value) {
    // Any value that is not a RepositoryContext5 fails with a ClassCastException.
    return this.getDisplayName((RepositoryContext5)value);
  }
}
