package norterex;

import java.util.Comparator;
import java.util.List;

/**
 * Orders of repository paths.
 */
final class RefOrder {

  /**
   * By path name, component by component, so a parent always comes before its children.
   */
  static final Comparator<UnixPath> NAME = new Comparator<UnixPath>() {
    public int compare(UnixPath a, UnixPath b) {
      List left = a.getComponents();
      List right = b.getComponents();
      int count = Math.min(left.size(), right.size());
      for (int i = 0; i < count; i++) {
        int result = ((String)left.get(i)).compareTo((String)right.get(i));
        if (result != 0) {
          return result;
        }
      }
      return left.size() - right.size();
    }
  };

  private RefOrder() {
  }
}
