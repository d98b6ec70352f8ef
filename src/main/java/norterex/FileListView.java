/*
 * Builds the file table through ToolbarCommands, attaches column-selection state from a
 * StateSource and keeps the scroll pane it creates. Most other methods forward selection, focus,
 * handler and listener calls to the underlying AutoscrollTable. The updating field is true while
 * setItems replaces the rows. Each selection listener is wrapped in a GuardedSelectionListener
 * that is also given this view.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

/**
 * Table view of file items with a selectable column set, mouse handling of the graph icons and a
 * scroll pane around the table.
 */
public final class FileListView
{
    final RowHeightProvider view;
    private final MessageColumn stateHolder;
    final TableColumnSelection tableContext;
    private final TableIconMouseHandler dndSupport;
    private final JScrollPane scrollPane;

    boolean updating;

    public FileListView(DateFormats context, StateSource source)
    {
        NodeConverter nodeConverter = new NodeConverter(this);
        stateHolder = new MessageColumn();

        ToolbarCommands toolbarBuilder = new ToolbarCommands(nodeConverter);
        // The message column paints the graph icon itself, so it is added without the commit mapping.
        toolbarBuilder.addPersistentListener(stateHolder);

        toolbarBuilder.populate(context, false);
        view = toolbarBuilder.createSnapshot(false);
        AutoscrollTable table = AutoscrollTable.create(view);
        toolbarBuilder.fireEvent(table);
        table.setRowMargin(0);
        tableContext = toolbarBuilder.createIterator(table);
        dndSupport = TableIconMouseHandler.install(view, context);

        CommitFormat.installRenderer(nodeConverter, table, null);

        TablePanel itemList = source.getStore();
        boolean enableStateByDefault = false;

        // Column state is seeded from the initial state only when the store has no visible
        // columns.
        if (itemList.getVisibleColumns().isEmpty())
        {
            itemList.copyFrom(source.getInitialState());
            enableStateByDefault = itemList.getVisibleColumns().isEmpty();
        }

        itemList.addColumnSelection(tableContext);

        // This runs only when neither the store nor the initial state had visible columns, and
        // after addColumnSelection, so the commit date column is cleared on the selection already
        // attached to the store.
        if (enableStateByDefault)
        {
            tableContext.setColumnSelected(CommitColumnNames.commitDate(), false);
        }

        itemList.addTable(view);

        table.addAncestorListener(new AncestorRemovalListener(this, itemList));

        scrollPane = TableScrollPane.createBare(view.getTable());
        scrollPane.setMinimumSize(new Dimension(200, 100));
        scrollPane.setPreferredSize(new Dimension(450, 250));
    }

    public ColorScheme4 getState()
    {
        return stateHolder.getColorScheme();
    }

    public void setState(ColorScheme4 state)
    {
        stateHolder.setColorScheme(state);
        view.getTable().repaint();
    }

    public List getRows()
    {
        return view.getRows();
    }

    public void setItems(final List items)
    {
        // Must be called on the event dispatch thread.
        EdtUtil.assertEdt();

        List selection = TableSelections.selectedItems(view.getTable());
        // The selection is remembered by each row's node entry rather than by row object, so new
        // row objects for the same entries are reselected.
        Set selectedNames = new HashSet();
        for (Iterator i = selection.iterator(); i.hasNext(); )
        {
            CommitGraphIcon item = (CommitGraphIcon)i.next();
            selectedNames.add(item.getNode().getEntry());
        }

        updating = true;
        List toSelect = new ArrayList();
        try
        {
            view.setRows(items);
            /* reselect items with the same keys as before */
            for (Iterator i = items.iterator(); i.hasNext(); )
            {
                CommitGraphIcon item = (CommitGraphIcon)i.next();
                // remove both tests and consumes the entry, so a duplicate entry in the new rows
                // is selected only once. Entries left in selectedNames were selected before but
                // are gone now.
                if (selectedNames.remove(item.getNode().getEntry()))
                {
                    toSelect.add(item);
                }
            }
            // When every old selection is found again it is restored while updating is still true.
            // If any selected row vanished, the smaller selection is applied after updating is
            // cleared.
            if (selectedNames.isEmpty())
            {
                TableSelections.selectItems(view.getTable(), toSelect);
            }
        }
        finally
        {
            updating = false;
        }

        if (selectedNames.size() > 0)
        {
            TableSelections.selectItems(view.getTable(), toSelect);
        }
    }

    public CommitGraphIcon getSelectedItem()
    {
        return (CommitGraphIcon)TableSelections.selectedItem(view.getTable());
    }

    public List getSelectedItems()
    {
        return TableSelections.selectedItems(view.getTable());
    }

    /**
     * The row the selection was last extended to, also while several rows are selected.
     */
    public CommitGraphIcon getLeadItem()
    {
        return (CommitGraphIcon)TableSelections.leadItem(view.getTable());
    }

    public void setSelectedItem(CommitGraphIcon selectedItem)
    {
        TableSelections.selectItem(view.getTable(), selectedItem);
    }

    public void selectItems(List items)
    {
        TableSelections.selectItemsAndScroll(view.getTable(), items);
    }

    public JScrollPane getScrollPane()
    {
        return scrollPane;
    }

    public JComponent getComponent()
    {
        return view.getTable();
    }

    public void setKeyHandler(KeyListener keyHandler)
    {
        KeyActions.install(view.getTable(), keyHandler, true);
    }

    public void setSelectionModel2(ListSelectionModel selectionModel)
    {
        // Listeners added earlier through addSelectionListener stay on the old model, so they stop
        // receiving events after this replacement.
        view.getTable().setSelectionModel(selectionModel);
    }

    public TableColumnSelection getTableContext()
    {
        return tableContext;
    }

    public int getLastVisibleRow()
    {
        AutoscrollTable table = view.getTable();
        Rectangle bounds = table.getVisibleRect();
        Point p = new Point(0, bounds.y);
        // Example: a visible rectangle at y 100 with height 200 probes y 299; if that is row 14
        // the result is 15, clamped to the last row index. With no row at the probe, rowAtPoint
        // gives -1 and the result is 0, and an empty table yields -1.
        p.y += bounds.height - 1;
        int lastRow = table.rowAtPoint(p) + 1;
        if (lastRow >= view.getRowCount())
        {
            lastRow = view.getRowCount() - 1;
        }
        return lastRow;
    }

    public void setDropHandler(CommitLogLoader handler)
    {
        dndSupport.setActionHandler(handler);
    }

    public void addSelectionListener(final ListSelectionListener listener)
    {
        view.getTable().getSelectionModel().addListSelectionListener(new GuardedSelectionListener(this, listener));
    }

    public void addModelListener(TableModelListener listener)
    {
        view.addTableModelListener(listener);
    }

    public void installHandler(CommandAction action)
    {
        DoubleClickListener.installWithStroke(view.getTable(), action, null);
    }

    public void removeHandler(CommandAction action)
    {
        DoubleClickListener.install(view.getTable(), action);
    }

    public void requestViewFocus()
    {
        view.getTable().requestFocusInWindow();
    }

    public void setViewEnabled(boolean enabled)
    {
        view.getTable().setEnabled(enabled);
    }

}
