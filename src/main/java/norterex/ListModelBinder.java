/*
 * Keeps a TableColumnSelection built from the list and the model's table, together with the model.
 * attach and detach each pass the table, that selection and the model to a TablePanel in the same
 * order, through different panel methods.
 */
package norterex;

import java.util.List;

/**
 * Binds a list and its table model to a table panel.
 */
public final class ListModelBinder {

    private final TableColumnSelection rows;
    private final TableModel2 model;

    public ListModelBinder(List list, TableModel2 model) {
        Checks.notNull(list);
        Checks.notNull(model);
        rows = new TableColumnSelection(list, model.getTable());
        this.model = model;
    }

    public void attach(TablePanel panel) {
        // The cast needs the model's table to be a SelectionTable, or this throws
        // ClassCastException.
        panel.applySortOrder((SelectionTable)model.getTable(), true);
        panel.applyTo(rows);
        panel.bindColumnWidths(model);
    }

    public void detach(TablePanel panel) {
        panel.installSortOrder((SelectionTable)model.getTable());
        panel.loadFrom(rows);
        panel.readColumnWidths(model);
    }
}
