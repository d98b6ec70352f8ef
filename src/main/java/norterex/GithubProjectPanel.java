/*
 * Dialog panel that lists the GitHub projects of the stored user and builds the SSH clone URL of
 * the chosen one. The table has a name column and an owner column. Its selection listener keeps
 * the Select button enabled only while exactly one row is selected. When the panel opens, and only
 * if credentials are set, the project list is loaded through the LazyPanel with a CloneAction.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class GithubProjectPanel extends ButtonPanel implements ListSelectionListener {

    static final TraceLogger githubSetting = ServiceLocator.find("norterex.clone.github");

    private final Credentials credentials;
    private final LazyPanel executor;

    final ProjectTable projectTable;
    final ParentWindow dialogDisplayer;

    public GithubProjectPanel(Credentials credentials, LazyPanel executor, ParentWindow dialogDisplayer) {
        this.dialogDisplayer = Checks.notNull(dialogDisplayer);
        this.credentials = Checks.notNull(credentials);
        this.executor = Checks.notNull(executor);

        setTitle("Github Projects");

        getPrimaryLoader().setText("Select");
        // Stays disabled until valueChanged sees exactly one selected row.
        getPrimaryLoader().setEnabled(false);

        final List sourceColumns = new ArrayList<>();
        sourceColumns.add(new NameColumn(this, "Name"));
        sourceColumns.add(new OwnerColumn(this, "Owner"));
        projectTable = ProjectTable.create(sourceColumns, true);

        // The listener sits on the selection model of the table wrapper, so valueChanged runs on
        // every selection change.
        SelectionTable.create(projectTable).getSelectionModel().addListSelectionListener(this);
    }

    public void valueChanged(ListSelectionEvent e) {
        // Example: no selection or two selected rows disable Select; exactly one selected row
        // enables it.
        getPrimaryLoader().setEnabled(projectTable.getTable().getSelectedRowCount() == 1);
    }

    @Override protected JComponent createContent() {
        return TableScrollPane.createSized(projectTable.getTable(), 3, 5, 150, 350);
    }

    @Override protected void onOpen() {
        super.onOpen();
        // Without stored credentials nothing is loaded and the table keeps the state it was built
        // with.
        if (credentials.isSet()) {
            final String userName = credentials.getUser();
            final String password = credentials.getPassword();
            executor.load(new CloneAction(this, userName, password));
        }
    }

    public String getCloneUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append("git@github.com:");
        sb.append(credentials.getUser());
        sb.append('/');
        sb.append(((GithubProject) TableSelections.selectedItem(projectTable.getTable())).getName());
        sb.append(".git");
        return sb.toString();
    }

}
