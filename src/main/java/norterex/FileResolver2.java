/*
 * Maps a UnixPath to a File; CollectionMapper applies it per element and ResultCache keys its
 * entries by it.
 */
package norterex;

import java.io.File;

public interface FileResolver2
{
	File resolveFile(UnixPath relativePath);
}
