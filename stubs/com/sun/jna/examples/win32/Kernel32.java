// Stand-in for com.sun.jna.examples.win32.Kernel32 of JNA's old examples jar, which no registry
// serves. It hands on to jna-platform's com.sun.jna.platform.win32.Kernel32:
// Kernel32.FILE_NOTIFY_INFORMATION and Kernel32.OVERLAPPED are jna-platform's WinNT and WinBase
// structures, and INSTANCE is jna-platform's loaded kernel32.
package com.sun.jna.examples.win32;

public interface Kernel32 extends W32API, com.sun.jna.platform.win32.Kernel32 {
}
