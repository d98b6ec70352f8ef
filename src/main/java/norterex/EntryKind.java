/*
 * Marks an entry as either a file or a directory.
 */
package norterex;

public enum EntryKind
{
	FILE,
	DIRECTORY,
}
