/*
 * Loads native libraries through JNA once, in the static initializer. On Windows it loads Kernel32
 * and Shell32. On macOS, Linux and BSD it loads the C library and reads the process user and group
 * ids. Calling init only forces the class to load. A load failure is logged and leaves the
 * affected library fields null.
 */
package norterex;

import com.sun.jna.Native;
import com.sun.jna.examples.win32.Kernel32;
import com.sun.jna.platform.win32.Shell32;

/**
 * Access native functions through JNA in a centralized place.
 */
public class NativeLibraries
{
  private static final TraceLogger logger = ServiceLocator.find("norterex.jna");

  private static Kernel32        kernelLibrary;
  private static CLibrary        cLibrary;
  private static Shell32         shellLibrary;
  /**
   * -1 means unknown; the value stays -1 when the C library is absent or getuid or getgid throws.
   */
  private static volatile int userId = -1;
  private static volatile int groupId = -1;

  static
  {
    loadNativeLibraries();
  }

  public static void init()
  {
    // nothing to do
  }

  private static void loadNativeLibraries()
  {
    if (Platform2.isWindows() && !Platform2.isOs2())
    {
      try
      {
        kernelLibrary = (Kernel32)Native.loadLibrary("Kernel32", Kernel32.class);
        shellLibrary  = (Shell32)Native.loadLibrary("Shell32", Shell32.class);
        logger.info("JNA initialized.");
      }
      catch (Throwable t)
      {
        logger.info(t.getMessage());
        kernelLibrary = null;
        shellLibrary  = null;
      }
    }

    if (Platform2.isMacOs() || Platform2.isLinux() || Platform2.isLinux() || Platform2.isBsd())
    {
      try
      {
        cLibrary = (CLibrary)Native.loadLibrary("c", CLibrary.class);
        try {
          userId = cLibrary.getuid();
        } catch (Throwable t) {
          userId = -1;
        }

        try {
          groupId = cLibrary.getgid();
        } catch (Throwable t) {
          groupId = -1;
        }

        logger.info("JNA initialized.");
      }
      catch (Throwable t)
      {
        logger.info(t.getMessage());
        // This catch covers the library load itself; the id lookups above already fall back to -1
        // on their own.
        cLibrary = null;
      }
    }
  }

  public synchronized static CLibrary getCLibrary()
  {
    return cLibrary;
  }
}
