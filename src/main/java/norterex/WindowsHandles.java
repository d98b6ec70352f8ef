/*
 * JNA stdcall library interface holding two four-byte handle constants, with values 0 and 1.
 */
package norterex;

import com.sun.jna.win32.StdCallLibrary;

public interface WindowsHandles extends StdCallLibrary {

  FourByteInt NULL_HANDLE = new FourByteInt(0L);
  FourByteInt ONE_HANDLE = new FourByteInt(1L);

}
