/*
 * Filter that decides whether an ActionItem is accepted; an AcceptAllFilter2 instance serves as
 * the default.
 */
package norterex;

public abstract interface SelectionMode
{
  public static final SelectionMode DEFAULT = new AcceptAllFilter2();

  public abstract boolean accepts(ActionItem item);
}
