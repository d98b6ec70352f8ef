/*
 * Supplies the validator's existing refs by taking the ref of each entry currently in
 * refSelector.items.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class ChildNamesCollection extends BranchNameValidator {

  final RefSelector refSelector;

  ChildNamesCollection(RefSelector refSelector) {this.refSelector = refSelector;}

  @Override
  protected Collection getExistingRefs() {
    // A new list is built on each call, so it reflects items as they are at that moment.
    List result = new ArrayList();

    for (Iterator iterator = this.refSelector.items.iterator(); iterator.hasNext(); ) {
      RefEntry entry = (RefEntry)iterator.next();
      result.add(entry.getRef());
    }
    return result;
  }
}
