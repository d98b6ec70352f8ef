/*
 * Supplies a list of items for the given criteria and fill flag.
 */
package norterex;

import java.util.List;

public interface ListProvider3 {

  List listItems(Object criteria, boolean fill);
}
