/*
 * Adapts a Cancellable to Condition4 by returning the result of its execute() from check().
 */
package norterex;

class Delegate implements Condition4 {

  private final Cancellable source;

  public Delegate(final Cancellable pSource) {
    source = pSource;
  }

  /**
   * @see Condition4#check()
   */
  public boolean check() throws ProcessException {
    return source.execute();
  }
}
