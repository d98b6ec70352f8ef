package norterex;

import java.util.Set;

/**
 * Told when the entries of a list were changed from outside; the set names the entries to select
 * afterwards (empty: refresh without any selection). Returns the entries newly added to the list.
 */
interface ListNotifier {

  Set sync(Set selection);
}
