/*
 * Int array indexed from base-offset to base+offset, with 2*offset+1 slots. setBase moves the
 * window without moving the stored values.
 */
package norterex;

class ShiftedIntArray {

  public ShiftedIntArray(int i)
  {
    offset = i;
    values = new int[2 * i + 1];
  }

  public void set(int i, int j)
  {
    Assertions.checkTrue(-offset + base <= i && i <= offset + base);
    // For example, with offset 3 and base 10, index 7 maps to slot 0 and index 13 to slot 6. Any
    // index outside that range fails the check.
    values[(offset - base) + i] = j;
  }

  public int get(int i)
  {
    Assertions.checkTrue(-offset + base <= i && i <= offset + base);
    int j = values[(offset - base) + i];
    // Slots never set hold 0, so this check fails only where Integer.MAX_VALUE was stored.
    Assertions.checkTrue(j != 0x7fffffff);
    return j;
  }

  public void setBase(int i)
  {
    base = i;
  }

  private final int[] values;
  private final int offset;
  private int base;
}
