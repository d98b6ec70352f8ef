/*
 * Single-method predicate that decides whether an object is accepted.
 */
package norterex;

public interface ObjectFilter {
  public boolean accept(Object obj);
}
