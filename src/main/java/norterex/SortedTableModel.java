/*
 * Shows the rows of a RowTableModel in sorted order without moving them, through rowOrder, an
 * array that maps view rows to model rows. Sort keys live in a SortKeyList. Setting them does not
 * resort. refresh does the resort: it updates header icons, merge-sorts rowOrder and fires a full
 * table change. When the wrapped model reports a change, tableChanged rebuilds rowOrder if the row
 * count changed, refreshes and forwards the event. Row-based calls translate the view row through
 * rowOrder before reaching the row model.
 */
package norterex;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class SortedTableModel extends ForwardingTableModel
{

    public SortedTableModel(RowTableModel rf)
    {
        super(rf);
        sortKeys = new SortKeyList();
        // Starts with the identity order; nothing is sorted until refresh.
        syncRowOrder();
    }

    public RowTableModel getRowModel()
    {
        return (RowTableModel)getModel();
    }

    /**
     * Clears every key. With flag false the current order stays, because a resort with no keys
     * compares all rows equal and the stable merge leaves them in place. With flag true the order
     * returns to model order.
     */
    public void reset(boolean flag)
    {
        sortKeys.setKeys(Collections.emptyList());
        if(flag)
        {
            rowOrder = null;
            syncRowOrder();
        }
    }

    public void setSortKeys(List list)
    {
        List list1 = new ArrayList();
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            TableSorting tablesorting = (TableSorting)iterator.next();
            // Saved sortings are matched to columns by name, and names with no matching column are
            // skipped; list order gives the priority.
            int i = findColumnIndex(tablesorting.getId());
            if(i < 0)
                continue;
            list1.add(new IndexedFlag(i, tablesorting.isReverse()));
        }

        sortKeys.setKeys(list1);
    }

    public boolean isSortedOn(int i)
    {
        return sortKeys.isFirstAscending(i);
    }

    public void sortBy(int i, boolean flag)
    {
        // Replaces all keys with one; the flag is the reverse flag, so false sorts ascending.
        sortKeys.setKeys(Collections.singletonList(new IndexedFlag(i, flag)));
    }

    public void addSortKey(int i, boolean flag)
    {
        sortKeys.addKey(new IndexedFlag(i, flag));
    }

    public void refresh()
    {
        // Does nothing until a table is attached, because updateHeaders works on that table.
        if(getSelectionTable() == null)
            return;
        if(getRowModel() == null)
        {
            return;
        } else
        {
            updateHeaders();
            resort();
            fireTableChanged(new TableModelEvent(this));
            return;
        }
    }

    public void getSortKeys(List list)
    {
        list.clear();
        IndexedFlag indexedflag;
        String s;
        // Turns the keys back into column names, the inverse of setSortKeys.
        for(Iterator iterator = sortKeys.getKeys().iterator(); iterator.hasNext(); list.add(new TableSorting(s, indexedflag.getFlag())))
        {
            indexedflag = (IndexedFlag)iterator.next();
            s = getModel().getColumnName(indexedflag.getIndex());
        }

    }

    /**
     * Returns the first column whose name equals s, or -1 when none does.
     */
    private int findColumnIndex(String s)
    {
        int i = getModel().getColumnCount();
        for(int j = 0; j < i; j++)
            if(CompareUtils.areEqual(s, getModel().getColumnName(j)))
                return j;

        return -1;
    }

    private SelectionTable getSelectionTable()
    {
        return (SelectionTable)getTable();
    }

    private int toModelRow(int i)
    {
        // View rows out of range map to -1, and that value is passed on to the row model as is.
        if(i < 0 || i >= rowOrder.length)
            return -1;
        else
            return rowOrder[i];
    }

    private void updateHeaders()
    {
        SelectionTable selectiontable = getSelectionTable();
        Enumeration enumeration = selectiontable.getColumnModel().getColumns();
        do
        {
            if(!enumeration.hasMoreElements())
                break;
            TableColumn tablecolumn = (TableColumn)enumeration.nextElement();
            int i = tablecolumn.getModelIndex();
            TableCellRenderer tablecellrenderer = tablecolumn.getHeaderRenderer();
            // Only header renderers that are SortOrderIcon instances get updated; other headers
            // keep their look.
            if(tablecellrenderer instanceof SortOrderIcon)
            {
                SortOrderIcon sortordericon = (SortOrderIcon)tablecellrenderer;
                sortKeys.updateHeader(i, sortordericon);
            }
        } while(true);
        selectiontable.getTableHeader().repaint();
    }

    private void syncRowOrder()
    {
        int i = getRowModel().getRowCount();
        // Keeps the current order while the row count is unchanged, so a change to contents only
        // does not lose the sort. A count change resets to the identity order before the next
        // resort.
        if(rowOrder != null && rowOrder.length == i)
        {
            return;
        } else
        {
            rowOrder = new int[i];
            for(int j = 0; j < rowOrder.length; j++)
                rowOrder[j] = j;

            return;
        }
    }

    private void checkRowCount()
    {
        // A mismatch means the wrapped model changed without notifying this one; it is logged as a
        // failure and recovered by running tableChanged, which rebuilds the order.
        if(rowOrder.length != getRowModel().getRowCount())
        {
            Checks.failWithLog(HashCodes.describe(this) + "(" + HashCodes.describe(getModel()) + ") not informed of a change in data-model.", LOG);
            tableChanged(new TableModelEvent(this));
        }
    }

    public final Object getValueAt(int i, int j)
    {
        // Checked before indexing, so a stale rowOrder is rebuilt rather than read.
        checkRowCount();
        if(i < 0 || i >= rowOrder.length)
            return null;
        else
            return getRowModel().getValueAt(rowOrder[i], j);
    }

    public void setValueAt(Object obj, int i, int j)
    {
        checkRowCount();
        if(i < 0 || i >= rowOrder.length)
        {
            return;
        } else
        {
            getRowModel().setValueAt(obj, rowOrder[i], j);
            return;
        }
    }

    protected TableCellRenderer getCellRendererAt(int i, int j)
    {
        return getRowModel().getCellRendererAt(toModelRow(i), j);
    }

    protected TableCellEditor getCellEditorAt(int i, int j)
    {
        return getRowModel().getCellEditorAt(toModelRow(i), j);
    }

    public boolean isCellEditable(int i, int j)
    {
        return getRowModel().isCellEditable(toModelRow(i), j);
    }

    public Object getRowValue(int i)
    {
        return super.getRowValue(toModelRow(i));
    }

    protected void onComponentClick(Component component, int i, int j)
    {
        getRowModel().onComponentClick(component, toModelRow(i), j);
    }

    /**
     * Only SelectionTable is accepted, since getSelectionTable casts the attached table to it.
     */
    protected void setTable(AutoscrollTable autoscrolltable)
    {
        if(!(autoscrolltable instanceof SelectionTable))
            throw new IllegalArgumentException();
        super.setTable(autoscrolltable);
        // The row model is attached to the same table.
        getRowModel().setTable(autoscrolltable);
    }

    public void tableChanged(TableModelEvent tablemodelevent)
    {
        // The order has to match the row count before refresh sorts it; the original event is
        // forwarded after the full-change event that refresh fires.
        syncRowOrder();
        refresh();
        fireTableChanged(tablemodelevent);
    }

    private void resort()
    {
        checkRowCount();
        try
        {
            // The clone is the source and rowOrder the destination, because mergeSort writes its
            // result into its second array.
            mergeSort((int[])rowOrder.clone(), rowOrder, 0, rowOrder.length, getRowModel());
        }
        catch(RuntimeException runtimeexception)
        {
            // A runtime failure from any comparison goes to Checks.failWith instead of propagating
            // from here.
            Checks.failWith(runtimeexception);
        }
    }

    // Sorts the range [i, j) of ai into ai1, using ai1 as scratch space for the halves.
    private void mergeSort(int ai[], int ai1[], int i, int j, RowTableModel rf)
    {
        if(j - i < 2)
            return;
        int k = (i + j) / 2;
        // The arrays swap roles in the recursive calls, so each half ends up sorted in ai, ready
        // to merge into ai1; this needs both arrays to hold the same values on entry.
        mergeSort(ai1, ai, i, k, rf);
        mergeSort(ai1, ai, k, j, rf);
        int l = i;
        int i1 = k;
        // If the last row of the left half does not sort after the first row of the right half,
        // the range is already in order and is copied as is; the shortcut applies only to ranges
        // of four or more rows.
        if(j - i > 3 && sortKeys.compare(ai[k - 1], ai[k], rf) <= 0)
        {
            System.arraycopy(ai, i, ai1, i, j - i);
            return;
        }
        for(int j1 = i; j1 < j; j1++)
            if(i1 < j)
            {
                // On a tie the left row is taken, so equal rows keep their previous relative
                // order.
                if(l < k && sortKeys.compare(ai[l], ai[i1], rf) <= 0)
                {
                    ai1[j1] = ai[l];
                    l++;
                } else
                {
                    ai1[j1] = ai[i1];
                    i1++;
                }
            } else
            {
                // Once the right half is used up, the remaining left rows are copied in order.
                ai1[j1] = ai[l];
                l++;
            }

    }

    /**
     * View row n shows model row rowOrder[n]; syncRowOrder keeps its length at the model's row
     * count.
     */
    private transient int rowOrder[];
    private final SortKeyList sortKeys;
    private static final TraceLogger LOG = ServiceLocator.find("q.sortingTableModel");

}
