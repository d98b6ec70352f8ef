/*
 * Validates branch names against the list given at construction, returning that same list as the
 * existing refs.
 */
package norterex;

import java.util.Collection;
import java.util.List;

final class FixedListCollection extends BranchNameValidator {

  final List items;

  FixedListCollection(List items) {
    this.items = items;
  }

  @Override
  protected Collection getExistingRefs() {
    return this.items;
  }
}
