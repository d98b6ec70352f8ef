/*
 * Finds the objects matching a name, returned as a raw List.
 */
package norterex;

import java.util.List;

public interface LookupByName {
  List findByName(String name);
}
