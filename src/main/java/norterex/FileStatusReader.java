/*
 * Asks the native C library, reached through JNA, for a file's type via stat and for a link's
 * target via readLink. Both calls use one shared 1024-byte native buffer. Each method strips a
 * trailing slash and locks the buffer and then the library object around the native call. Each
 * returns null whenever the buffer or library is unavailable or any throwable occurs.
 */
package norterex;

import com.sun.jna.Memory;

import java.io.File;

public class FileStatusReader {
  /**
   * Allocated once, when the class loads; if allocation fails it stays null and both lookups
   * return null from then on.
   */
  private static final Memory buffer = allocateBuffer();

  private static Memory allocateBuffer() {
    Memory memory;
    try {
      memory = new Memory(1024L);
    } catch (Throwable e) {
      memory = null;
    }
    return memory;
  }

  public static FileType getFileType(File file) {
    if (file != null && buffer != null) {
      String path = file.getAbsolutePath();
      // The length check keeps the root path "/" intact, while "/tmp/" becomes "/tmp".
      if (path.endsWith("/") && path.length() > 1) {
        path = path.substring(0, path.length() - 1);
      }
      try {
        CLibrary clib = NativeLibraries.getCLibrary();
        if (clib == null) {
          return null;
        }
        // The buffer is shared by all callers, so it stays locked for the whole call-and-read
        // sequence; the library lock is held only around the native call.
        synchronized (buffer) {
          buffer.clear();
          int statResult;
          synchronized (clib) {
            // Platforms other than macOS, BSD and Solaris use the three-argument stat with a
            // leading 0. The same test below decides whether the mode is read as an int or a
            // short.
            if (!Platform2.isMacOs() && !Platform2.isBsd() && !Platform2.isSolaris()) {
              statResult = clib.stat(0, path, buffer);
            } else {
              statResult = clib.stat(path, buffer);
            }
          }
          // A failed stat gives null (unknown) if Java still sees the file, and NONE only when the
          // file appears absent.
          if (statResult < 0) {
            if (file.exists() || file.isDirectory() || file.isFile()) {
              return null;
            }
            return FileType.NONE;
          }
          int mode;
          if (!Platform2.isMacOs() && !Platform2.isBsd() && !Platform2.isSolaris()) {
            mode = buffer.getInt((long) getModeOffset());
          } else {
            mode = (int) buffer.getShort((long) getModeOffset());
          }
          // The mask keeps the file-type bits of the mode, and only the three values tested below
          // get a named type.
          int fileType = mode & 61440;
          if (fileType == 40960) {
            return FileType.SYMLINK;
          }
          if (fileType == 16384) {
            return FileType.DIR;
          }
          if (fileType == 32768) {
            return FileType.FILE;
          }
          // Any other file type gives null while the file exists, and NONE otherwise.
          if (file.exists() || file.isDirectory() || file.isFile()) {
            return null;
          }
          return FileType.NONE;
        }
      } catch (Throwable e) {
        return null;
      }
    } else {
      return null;
    }
  }

  public static String readContent(File file) {
    if (file != null && buffer != null) {
      String path = file.getAbsolutePath();
      if (path.endsWith("/") && path.length() > 1) {
        path = path.substring(0, path.length() - 1);
      }
      try {
        CLibrary clib = NativeLibraries.getCLibrary();
        if (clib == null) {
          return null;
        }
        synchronized (buffer) {
          buffer.clear();
          int n;
          synchronized (clib) {
            // At most 1024 bytes, the buffer size, are read; the returned count is the length of
            // the target text.
            n = clib.readLink(path, buffer, 1024);
          }
          // Zero or a negative count, from an error or a path that is not a link, gives null.
          if (n <= 0) {
            return null;
          }
          byte[] b = new byte[n];
          buffer.read(0L, b, 0, n);
          // The bytes are decoded with the platform's default charset.
          return new String(b, 0, n);
        }
      } catch (Throwable e) {
        return null;
      }
    } else {
      return null;
    }
  }

  // Byte offset of the mode field in the native stat buffer for the current platform.
  private static int getModeOffset() {
    if (Platform2.isLinux() && Platform2.is64Bit()) {
      return 24;
    }
    if (Platform2.isLinux() && !Platform2.is64Bit()) {
      return 16;
    }
    if (Platform2.isMacOs()) {
      return 8;
    }
    if (Platform2.isSolaris()) {
      return 20;
    }
    if (Platform2.isBsd()) {
      return 8;
    }

    // Any platform not matched above falls back to offset 16.
    return 16;
  }

}
