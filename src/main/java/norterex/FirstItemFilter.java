/*
 * Reports row 0 as the only set row, and only when enabled; set does nothing and clear always
 * returns false.
 */
package norterex;

public class FirstItemFilter
implements IntFlagSet
{
  private final boolean enabled;

  public FirstItemFilter(boolean enabled)
  {
    this.enabled = enabled;
  }

  public void set(int row) {
  }

  public boolean isSet(int row) {
    return (this.enabled) && (row == 0); }

  public boolean clear(int row) {
    return false;
  }
}
