/*
 * Comparator that orders File objects by their names using PlatformStrings.compareNames.
 */
package norterex;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator {
  final FileTree owner;

  FileNameComparator(FileTree owner) {
    this.owner = owner;
  }

  public int compareFiles(File a, File b) {
    Comparable i = a.getName();
    Comparable j = b.getName();
    return PlatformStrings.compareNames((String) i, (String) j);
  }

  /**
   * Both arguments are cast to File, so other element types cause a ClassCastException.
   */
  public int compare(Object o1, Object o2) {
    File file1 = (File) o1;
    File file2 = (File) o2;
    return compareFiles(file1, file2);
  }
}
