// Stand-in for com.sun.jna.examples.win32.W32API, the Win32 base interface of JNA's old examples
// jar, which no registry serves. It hands on to jna-platform: W32API.HANDLE is
// com.sun.jna.platform.win32.WinNT.HANDLE, so handles from jna-platform's Kernel32 fit it.
package com.sun.jna.examples.win32;

import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.win32.StdCallLibrary;

public interface W32API extends StdCallLibrary, WinNT {
}
