package norterex;

/**
 * Kind of a file system entry, including missing and unrecognised ones.
 */
public enum FileType
{
	/** denotes a directory */
	DIR,

	/** denotes a file */
	FILE,

	/** denotes a symbolic link in an Unix file system */
	SYMLINK,

	/** denotes an non existing file system entry */
	NONE,

	/** denotes an unknown entity */
	UNKNOWN
}
