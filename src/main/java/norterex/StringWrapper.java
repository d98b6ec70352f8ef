/*
 * A RepositoryUrl that forwards getName and toString to an ObjectIdKey checked non-null at
 * construction.
 */
package norterex;

public class StringWrapper implements RepositoryUrl {

  private final ObjectIdKey delegate;

  // construction

  public StringWrapper(ObjectIdKey delegate) {
    this.delegate = Checks.notNull(delegate);
  }

  // RepositoryUrl interface

  public String getName() {
    return this.delegate.getName();
  }

  @Override
  public String toString() {
    return this.delegate.toString();
  }

}
