/*
 * Dialog panel that lists GitHub projects in a two-column table of name and owner, and enables its
 * Select button only while exactly one row is selected. When shown, it hands a ProjectListTask
 * carrying the stored user name and API token to the LazyPanel to fill the table, but only if the
 * account is enabled in the settings. getCloneUrl then builds a clone address from that user name
 * and the selected row.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class GithubProjectPanel extends ButtonPanel implements ListSelectionListener {

    static final TraceLogger githubSetting = ServiceLocator.find("norterex.clone.github");

    private final GithubSettings credentials;
    private final LazyPanel executor;

    final RowHeightProvider projectTable;
    final SelectionTable table;
    final ParentWindow dialogDisplayer;

    public GithubProjectPanel(GithubSettings credentials, LazyPanel executor, ParentWindow dialogDisplayer) {
        this.dialogDisplayer = Checks.notNull(dialogDisplayer);
        this.credentials = Checks.notNull(credentials);
        this.executor = Checks.notNull(executor);

        setTitle("Github Projects");

        getPrimaryLoader().setName("Select");
        // Select starts disabled because no row is selected until the user picks one.
        getPrimaryLoader().setEnabled(false);

        final List sourceColumns = new ArrayList<>();
        sourceColumns.add(new PrimaryTextRenderer(this, "Name"));
        sourceColumns.add(new SecondaryTextRenderer(this, "Owner"));
        projectTable = RowHeightProvider.create(sourceColumns, true);

        table = SelectionTable.create(projectTable);
        table.getSelectionModel().addListSelectionListener(this);
    }

    public void valueChanged(ListSelectionEvent e) {
        // Zero or several selected rows disable Select, since getCloneUrl reads a single selected
        // item.
        getPrimaryLoader().setEnabled(table.getSelectedRowCount() == 1);
    }

    @Override protected JComponent createPanel() {
        return TableScrollPane.createWithSizeRange(table, 3, 5, 150, 350);
    }

    @Override protected void onShow() {
        super.onShow();
        if (credentials.isAccountEnabled()) {
            final String userName = credentials.getUserName();
            final String password = credentials.getApiToken();
            executor.load(new ProjectListTask(this, userName, password));
        }
    }

    public String getCloneUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(System.getProperty("norterex.githubCloneUrl", "git@github.com:"));
        // The account's user name is used here, not the row's owner column, so every project's URL
        // carries that user name.
        sb.append(credentials.getUserName());
        sb.append('/');
        sb.append(((RemoteConfig) TableSelections.selectedItem(table)).getRemoteName());
        sb.append(".git");
        return sb.toString();
    }

}
