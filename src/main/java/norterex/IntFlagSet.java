/*
 * Set of integer flags: set marks a flag, isSet tests it, and clear removes it and reports a
 * boolean result.
 */
package norterex;

public interface IntFlagSet {
  void set(int i);

  boolean isSet(int i);

  boolean clear(int i);
}
