/*
 * JNA integer type that is four bytes wide and defaults to zero.
 */
package norterex;

import com.sun.jna.IntegerType;

public class FourByteInt extends IntegerType {
  public FourByteInt() {
    this(0);
  }

  public FourByteInt(long value) {
    super(4, value);
  }
}
