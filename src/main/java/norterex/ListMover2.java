/*
 * Moves objects from the target controller's selection back into the source controller's
 * selection. canMove checks a request without changing anything, and move performs it.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

class ListMover2
    implements ListTransfer {

  private final SelectionController source;

  private final SelectionController target;

  public ListMover2(SelectionController source, SelectionController target) {
    this.source = Checks.notNull(source);
    this.target = Checks.notNull(target);
  }

  @SuppressWarnings("unchecked")
  public boolean canMove(List objects) {

    // A null or empty list fails the check instead of returning false.
    Checks.check(objects != null && objects.size() > 0);

    List sourceItems = this.source.getSelection();
    List targetItems = this.target.getSelection();

    for (Iterator it = objects.iterator(); it.hasNext();) {

      Object object = it.next();

      if (object == null) {
        return false;
      }
      // The whole request is refused if any object is null, already in the source selection, or
      // missing from the target selection.
      if (sourceItems.contains(object)) {
        return false;
      }
      if (!targetItems.contains(object)) {
        return false;
      }
    }

    return true;
  }

  public void move(List objects) {

    Checks.check(objects != null && objects.size() > 0 && !objects.contains(null));

    List sourceItems = this.source.getSelection();
    List targetItems = this.target.getSelection();

    Checks.check(targetItems.containsAll(objects));

    // The objects are removed from the target, then added to the source, then selected in the
    // source's view.
    targetItems.removeAll(objects);
    sourceItems.addAll(ScrollSync.copyList(objects));

    TableSelections.selectItems(source.getView(), objects);
  }
}
