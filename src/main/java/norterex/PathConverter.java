/*
 * Converts between file names and File objects in both directions.
 */
package norterex;

import java.io.File;

public interface PathConverter {
  public File resolveFile(String fileName);

  public String describeFile(File file);
}
