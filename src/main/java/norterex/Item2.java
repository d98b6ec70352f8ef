/*
 * Supplies a ChangeSource through its single get method.
 */
package norterex;

public interface Item2 {
  ChangeSource get();
}
