/*
 * Immutable pair of a File and a separately given name; neither value is checked for null.
 */
package norterex;

import java.io.File;

final class FileWithName
{
  private final File file;
  private final String name;

  FileWithName(File file, String name)
  {
    this.file = file;
    this.name = name;
  }

  final File getFile()
  {
    return this.file;
  }

  final String getName()
  {
    return this.name;
  }
}
