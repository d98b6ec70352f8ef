/*
 * Shows a list of commits in a single-selection table inside a button panel and lets the user pick
 * one. The constructor builds the table model, fills it with the given rows and makes a
 * double-click on a row trigger the Select button. It registers itself as selection listener
 * before selecting the first row, so that first selection already runs valueChanged.
 * getSelectedCommit reads the chosen row back as a CommitGraphIcon.
 */
package norterex;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel to select commit from commitList.
 */
final class CommitSelectionPanel extends ButtonPanel implements ListSelectionListener {

    private final RowHeightProvider commitTable;

    public CommitSelectionPanel(List data, DateFormats dateFormats, ParentWindow dialogProvider) {
        commitTable = CommitFormat.buildTreeModel(new ItemSelectionHandler(this), dateFormats);
        commitTable.setRows(data);

        AutoscrollTable table = commitTable.getTable();
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DoubleClickListener.installWithStroke(table, getPrimaryLoader(), null);

        setTitle("Select Commit");
        getPrimaryLoader().setName("Select");
        // Starts disabled; valueChanged turns it on only while exactly one row is selected.
        getPrimaryLoader().setEnabled(false);

        table.getSelectionModel().addListSelectionListener(this);

        TableSelections.selectRow(table, 0);
    }

    /**
     * {@inheritDoc}
     */
    public void valueChanged(ListSelectionEvent event) {
        getPrimaryLoader().setEnabled(commitTable.getTable().getSelectedRowCount() == 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected JComponent createPanel() {
        return TableScrollPane.create(commitTable.getTable());
    }

    public CommitGraphIcon getSelectedCommit() {
        return (CommitGraphIcon) TableSelections.selectedItem(commitTable.getTable());
    }
}
