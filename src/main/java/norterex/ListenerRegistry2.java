package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the registered column providers, a persistent subset, and those that are
 * RelativeDateRenderer instances.
 */
public class ListenerRegistry2
{
  private final List                          listeners           = new ArrayList<ColumnDescriptor>();
  private final List                          persistentListeners =
                                                                    new ArrayList();
  protected final List                 typedListeners =
    new ArrayList(); // <RelativeDateRenderer>

  // Cache listeners that should see events.  Those are instances of
  // RelativeDateRenderer.

  public void fireEvent(AutoscrollTable table)
  {
    // Only listeners that are RelativeDateRenderer instances get attached to the table.
    Iterator i = typedListeners.iterator();
    while (i.hasNext())
    {
      RelativeDateRenderer e = (RelativeDateRenderer)i.next();
      e.attach(table);
    }
  }

  /**
   * Add an item listener
   */
  public void addListener(ColumnDescriptor _interface)
  {
    // Typed registration comes first; a provider is added to every list without any check for
    // duplicates.
    registerTyped(_interface);
    listeners.add(_interface);
  }

  /**
   * Add a listener that is also recorded as persistent.
   */
  public void addPersistentListener(ColumnDescriptor _interface)
  {
    // A persistent listener is in both lists, so it appears twice in what createSnapshot receives.
    addListener(_interface);
    persistentListeners.add(_interface);
  }


  /**
   * Creates a snapshot of the registered listeners.
   *
   * @return the snapshot
   */
  public RowHeightProvider createSnapshot(boolean includePersistent)
  {
    RowHeightProvider report =
      RowHeightProvider.create(listeners, includePersistent);
    // Persistent listeners are always added to the snapshot, whatever includePersistent says.
    report.addPersistent((Collection)persistentListeners);
    return report;
  }

  /**
   * Returns a selection over the registered listeners for the given table.
   *
   * @return the selection
   */
  public TableColumnSelection createIterator(AutoscrollTable table)
  {
    return new TableColumnSelection(listeners, table);
  }

  protected void registerTyped(ColumnDescriptor _interface)
  {
    if (_interface instanceof RelativeDateRenderer)
    {
      RelativeDateRenderer relativeDateRenderer =
        (RelativeDateRenderer)_interface;
      typedListeners.add(relativeDateRenderer);
    }
  }
}
