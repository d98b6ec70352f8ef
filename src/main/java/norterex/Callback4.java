/*
 * Declares one callback whose invoke method takes and returns nothing.
 */
package norterex;

public interface Callback4
{
  void invoke();
}
