/*
 * Holds one directory watch registration: the directory, its native Win32 handle, the watch flags
 * and whether subdirectories are included. Each instance also allocates its own JNA notification
 * buffer, returned-byte counter and OVERLAPPED structure. All fields are final, and the owner
 * reference is package-visible.
 */
package norterex;

import com.sun.jna.examples.win32.Kernel32;
import com.sun.jna.examples.win32.W32API;
import com.sun.jna.ptr.IntByReference;

import java.io.File;

class WatchedDirectory {

	public final File file;
	public final W32API.HANDLE directoryHandle;
	public final int watchFlags;
	public final boolean watchSubtree;
	public final Kernel32.FILE_NOTIFY_INFORMATION notifyInfo;
	public final IntByReference bytesReturned;
	public final Kernel32.OVERLAPPED overlapped;
	final WatchOwner owner;

	public WatchedDirectory(WatchOwner owner, File file, W32API.HANDLE directoryHandle, int watchFlags, boolean watchSubtree) {
		this.owner = owner;
		// A notification buffer of 4096 bytes, created separately for each watched directory.
		notifyInfo = new Kernel32.FILE_NOTIFY_INFORMATION(4096);
		bytesReturned = new IntByReference();
		overlapped = new Kernel32.OVERLAPPED();
		this.file = file;
		this.directoryHandle = directoryHandle;
		this.watchFlags = watchFlags;
		this.watchSubtree = watchSubtree;
	}
}
