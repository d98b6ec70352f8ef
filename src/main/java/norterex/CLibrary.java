package norterex;

import com.sun.jna.Library;
import com.sun.jna.Pointer;

/**
 * The functions of the C library that NorteRex calls through JNA (loaded by NativeLibraries on
 * macOS, Linux and BSD). JNA binds each abstract method to the native function of the same name;
 * the default methods give the callers' names to the functions whose native names differ.
 */
public interface CLibrary extends Library
{
  int getuid();

  int getgid();

  /**
   * stat(2): fills buffer with the status of the file at path; returns 0, or -1 on failure.
   */
  int stat(String path, Pointer buffer);

  /**
   * glibc's versioned stat, which older glibc exports instead of stat.
   */
  int __xstat(int version, String path, Pointer buffer);

  /**
   * readlink(2): copies at most size bytes of the link target into buffer, not terminated;
   * returns the number of bytes, or -1 on failure.
   */
  int readlink(String path, Pointer buffer, int size);

  /**
   * stat as glibc on Linux exports it, with the leading version of the stat structure.
   */
  default int stat(int version, String path, Pointer buffer)
  {
    return __xstat(version, path, buffer);
  }

  default int readLink(String path, Pointer buffer, int size)
  {
    return readlink(path, buffer, size);
  }
}
