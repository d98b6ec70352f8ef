/*
 * Single refresh operation with no arguments or result.
 */
package norterex;

public interface Refreshable4 {
  public abstract void refresh();
}
