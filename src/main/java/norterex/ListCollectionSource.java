/*
 * Validator whose existing refs are the list given at construction, returned as that same instance
 * rather than a copy.
 */
package norterex;

import java.util.Collection;
import java.util.List;

class ListCollectionSource extends BranchNameValidator {

  final List items;
  final RefSelector refSelector;

  ListCollectionSource(RefSelector refSelector, List items) {
    this.refSelector = refSelector;
    this.items = items;
  }

  @Override
  protected Collection getExistingRefs() {
    return this.items;
  }
}
