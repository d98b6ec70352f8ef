/*
 * Static helpers for raw collections and lists: replace contents, access or remove the ends of a
 * list, and build a set.
 */
package norterex;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CollectionUtils {

  /**
   * Returns true only when both collections hold the same distinct elements, ignoring order and
   * counts, before overwriting into; e.g. into [a,a,b] and from [b,a] gives true.
   */
  public static boolean replaceContents(Collection into, Collection from) {
    boolean same = into.containsAll(from) && from.containsAll(into);

    into.clear();
    into.addAll(from);

    return same;
  }


  /**
   * List.get(0) on an empty list throws IndexOutOfBoundsException; the same holds for the other
   * end helpers below.
   */
  public static Object first(List list) {
    return list.get(0);
  }

  public static Object last(List list) {
    return list.get(list.size() - 1);
  }

  public static Object removeFirst(List list) {
    return list.remove(0);
  }

  public static Object removeLast(List list) {
    return list.remove(list.size() - 1);
  }

  /**
   * Duplicate values collapse, so setOf(x, x) holds one element.
   */
  public static Set setOf(Object value, Object... more) {
    Set result = new HashSet();
    result.add(value);
    for (Object object : more) {
      result.add(object);
    }
    return result;
  }
}
