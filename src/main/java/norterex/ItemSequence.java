/*
 * Ordered list of dockable panels with one selection and a set of disabled panels; each add,
 * selection change and enable change notifies the registered listeners with this sequence.
 * getPrevious and getNext step through the list and skip disabled panels, and selecting a panel
 * enables it again.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ItemSequence {

  private final List items = new ArrayList();
  private final Set disabledItems = new HashSet();
  private final ListenerList listeners = new ListenerList();
  private DockablePanel selectedItem;

  public ItemSequence() {
  }

  public void add(DockablePanel item) {
    Checks.notNull(item);
    items.add(item);
    listeners.notifyListeners(this);
  }

  public List getItems() {
    return Collections.unmodifiableList(items);
  }

  /**
   * Throws IndexOutOfBoundsException when no panel has been added.
   */
  public DockablePanel getFirst() {
    return (DockablePanel) items.get(0);
  }

  public DockablePanel getSelected() {
    return selectedItem;
  }

  public void setSelected(DockablePanel selected) {
    this.selectedItem = selected;
    if (selected != null) {
      disabledItems.remove(selected);
    }
    listeners.notifyListeners(this);
  }

  /**
   * Walks backward until an enabled panel is found; returns null when item is first or absent,
   * since indexOf then gives 0 or -1. For example, in [a, b, c] with b disabled, getPrevious(c)
   * passes b and returns a.
   */
  public DockablePanel getPrevious(DockablePanel item) {
    do {
      int index = items.indexOf(item);
      if (index < 1) {
        return null;
      }
      item = (DockablePanel) items.get(index - 1);
    } while (item != null && !isEnabled(item));
    return item;
  }

  /**
   * Walks forward until an enabled panel is found; an absent item gives index -1 + 1 = 0, so the
   * search starts at the first panel.
   */
  public DockablePanel getNext(DockablePanel item) {
    do {
      int index = items.indexOf(item) + 1;
      if (index >= items.size()) {
        return null;
      }
      item = (DockablePanel) items.get(index);
    } while (item != null && !isEnabled(item));
    return item;
  }

  /**
   * The item must belong to the sequence, as checked by Checks.check.
   */
  public boolean isEnabled(DockablePanel item) {
    Checks.check(items.contains(item));
    return !disabledItems.contains(item);
  }

  public void setEnabled(DockablePanel item, boolean enabled) {
    Checks.check(items.contains(item));
    if (enabled) {
      disabledItems.remove(item);
    } else {
      disabledItems.add(item);
    }
    listeners.notifyListeners(this);
  }

  public void addListener(EventHandler listener) {
    listeners.addListener(listener);
  }

}
