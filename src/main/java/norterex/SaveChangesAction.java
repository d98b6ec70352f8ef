/*
 * Shows the log view's column selection and the secondary table panel in a confirmation dialog.
 * When the dialog is confirmed and the panel has its extra panel, the columns are loaded into the
 * table panel.
 */
package norterex;

class SaveChangesAction extends CommandAction {

    private final FileListView logView;
    private final TwoActionSource selection;
    private final ParentWindow context;

    public SaveChangesAction(FileListView logView, TwoActionSource selection,
            ParentWindow context) {
        this.logView = logView;
        this.selection = selection;
        this.context = context;
    }

    @Override
    public void perform() {
        TableColumnSelection columns =
                this.logView.getTableContext();
        TablePanel tablePanel = this.selection.getSecondary();
        ContentPanel panel = new ContentPanel(columns, true, null, tablePanel);

        // Cancelling the dialog leaves the table panel unchanged.
        if (!Dialogs.isConfirmed(panel, this.context)) {
            return;
        }

        if (panel.hasExtraPanel()) {
            tablePanel.loadFrom(columns);
        }
    }

}
