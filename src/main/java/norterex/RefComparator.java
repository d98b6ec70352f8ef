/*
 * A comparator that orders FileResolver2 items by the File each one resolves for UnixPath.ROOT,
 * using File.compareTo on the path names.
 */
package norterex;

import java.util.Comparator;

class RefComparator implements Comparator {
  final GroupedOperation owner;

  RefComparator(GroupedOperation owner) {
    this.owner = owner;
  }

  public int compareItems(FileResolver2 a, FileResolver2 b) {
    return a.resolveFile(UnixPath.ROOT).compareTo(b.resolveFile(UnixPath.ROOT));
  }

  public int compare(Object a, Object b) {
    return this.compareItems((FileResolver2) a, (FileResolver2) b);
  }
}
