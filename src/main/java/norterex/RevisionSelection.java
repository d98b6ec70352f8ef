/*
 * Holds the current revision selection of a history view. The constructor registers refresher
 * listeners on the change source, the commit list, the file tree and the file table.
 * updateSelection clears the lists and rebuilds them by the host's mode. In commit mode each
 * selected commit item becomes a node and, if it has a commit, a RepositoryEntry at the root path.
 * In file mode each selected table row becomes a RepositoryEntry against the lead commit. The
 * getSingle methods give a value only when exactly one item is selected, and the other getters
 * hand out the collaborators ReadyStateHandler uses to build a compare action.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

public final class RevisionSelection extends ListenerSupport
{
    /**
     * Commit graph items from the commit list, null ones included; filled only in commit mode.
     */
    private final List selectedNodes = new ArrayList();
    /**
     * Entries built in either mode; its size alone decides getSingleRevision.
     */
    private final List selectedRevisions = new ArrayList();
    /**
     * Table rows selected in file mode; cleared with the other lists on each update.
     */
    private final List matchedRows = new ArrayList();
    private final SelectionHost host;
    private final WorkListener context;
    private final PanelServices listener;
    private final FileResolver2 filter;
    private final ResultFactory sorter;
    private final DialogContent repositoryHolder;
    private final FileListView diffSource;
    private CommitDetails currentRef;

    public RevisionSelection(SelectionHost selectionhost, WorkListener worklistener, PanelServices diffsettingsprovider, FileResolver2 fileresolver2, ResultFactory resultfactory, DialogContent dialogcontent, FileListView filelistview)
    {
        host = selectionhost;
        context = worklistener;
        listener = diffsettingsprovider;
        filter = fileresolver2;
        sorter = resultfactory;
        repositoryHolder = dialogcontent;
        diffSource = filelistview;
        selectionhost.getChangeSource().addListener(new ChangeRefresher(this));
        selectionhost.getCommitSelection().addSelectionListener(new ListSelectionRefresher(this));
        selectionhost.getFileView().getTree().getSelectionModel().addTreeSelectionListener(new TreeSelectionRefresher(this));
        selectionhost.getFileView().getTable().getSelectionModel().addListSelectionListener(new SelectionRefresher(this));
        setEnabled(true);
    }

    public RepositoryEntry getSingleRevision()
    {
        // Zero or two or more revisions give null.
        return selectedRevisions.size() != 1 ? null : (RepositoryEntry)selectedRevisions.get(0);
    }

    public CommitGraphIcon getSingleNode()
    {
        return selectedNodes.size() != 1 ? null : (CommitGraphIcon)selectedNodes.get(0);
    }

    public CommitDetails getSingleRef()
    {
        // Returns the commit of the single node, which can itself be null.
        return selectedNodes.size() != 1 ? null : ((CommitGraphIcon)selectedNodes.get(0)).getCommit();
    }

    public WorkListener getContext()
    {
        return context;
    }

    public PanelServices getListener()
    {
        return listener;
    }

    public FileResolver2 getFilter()
    {
        return filter;
    }

    public ResultFactory getSorter()
    {
        return sorter;
    }

    public ParentWindow getRepository()
    {
        return repositoryHolder.getDisplayer();
    }

    public AppFrame getDiffSource()
    {
        return repositoryHolder.getDialog();
    }

    public FileListView getLogSource()
    {
        return diffSource;
    }

    public TreeTablePanel getView()
    {
        return host.getFileView();
    }

    public CommitDetails getCurrentRef()
    {
        return currentRef;
    }

    final void updateSelection()
    {
        selectedNodes.clear();
        selectedRevisions.clear();
        matchedRows.clear();
        CommitGraphIcon itemtarget = host.getCommitSelection().getLeadItem();
        // The lead item is read before the mode branches, so currentRef is updated even when file
        // mode returns early.
        currentRef = itemtarget != null ? itemtarget.getCommit() : null;
        if(host.isCommitMode())
        {
            for(CommitGraphIcon itemtarget1 : (List<CommitGraphIcon>)host.getCommitSelection().getSelectedItems())
            {
                selectedNodes.add(itemtarget1);
                // An item without a commit still goes into selectedNodes but adds no revision, so
                // getSingleNode can be non-null while getSingleRevision is null.
                if(itemtarget1 != null && itemtarget1.getCommit() != null)
                {
                    CommitDetails commitdetails = itemtarget1.getCommit();
                    UnixPath unixpath = host.getRootPath();
                    // The root path's row is looked up only among selected table rows; if it is
                    // not selected, the entry gets null items.
                    Row row = host.usesFileTable() ? findRowFor(host.getFileView().getTable(), unixpath) : null;
                    selectedRevisions.add(new RepositoryEntry(unixpath, commitdetails, row != null ? row.getItems() : null, host.usesFileTable()));
                }
            }

        } else
        if(host.isFileMode())
        {
            // With no lead commit there is nothing to pair rows with, so all lists stay empty.
            if(itemtarget == null)
                return;
            for(Row row1 : (List<Row>)TableSelections.selectedItems(host.getFileView().getTable()))
            {
                matchedRows.add(row1);
                // Every row is paired with the same lead commit; selecting three rows gives three
                // entries, and getSingleRevision then returns null.
                selectedRevisions.add(new RepositoryEntry(row1.getLocation(), itemtarget.getCommit(), row1.getItems(), true));
            }

        }
    }

    private static Row findRowFor(SelectionTable selectiontable, UnixPath unixpath)
    {
        for(Row row : (List<Row>)TableSelections.selectedItems(selectiontable))
        {
            // The first selected row whose location equals the path is returned; null if none
            // matches.
            if(row.getLocation().equals(unixpath))
                return row;
        }

        return null;
    }
}
