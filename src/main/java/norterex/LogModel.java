package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The Log window: the commit graph of a repository as a list in the middle, with docked panels for
 * the message and details of the selected commit, the directories and files it changed, and the
 * changes of the selected file.
 */
final class LogModel extends DialogContent implements SelectionHost {

  /**
   * How long the file view of a newly selected commit may keep the former commit's files before
   * it shows that it is refreshing.
   */
  private static final int FILES_REFRESH_DELAY = 300;

  private final LogFilter filter;
  private final GraphNodeList graph;
  private final PanelServices services;
  private final UnixPath root;
  private final WorkListener monitor;
  private final FrameObserver observer;

  private final FocusGroupManager focusGroups = new FocusGroupManager();
  private final ColumnComponents columns = new ColumnComponents();
  private final FileListView commitList;
  private final RevisionSelector revisionSelector;
  private final CommitInfoPanel infoPanel;
  private final CommentPanel commentPanel;
  private final TreeTablePanel fileView;
  private final ComponentGroup directoriesGroup;
  private final ComponentGroup filesGroup;
  private final RevisionSelection selection;
  private final CommitNavigator navigator;

  private DockingArea dockingArea;
  private LogMenuActions menus;
  private CommitDetails filesCommit;

  LogModel(LogFilter filter, GraphNodeList graph, PanelServices services, UnixPath root, WorkListener monitor,
           FrameObserver observer, ParentWindow parentWindow) {
    super(parentWindow);
    this.filter = filter;
    this.graph = graph;
    this.services = services;
    this.root = root;
    this.monitor = monitor;
    this.observer = observer;

    final TwoActionSource tableSettings = services.getTwoActionSource();
    this.commitList = new FileListView(services.getDateFormats(), new StateSource() {
      public TablePanel getStore() {
        return tableSettings.getPrimary();
      }

      public TablePanel getInitialState() {
        return tableSettings.getSecondary();
      }
    });
    this.revisionSelector = new RevisionSelector("Branch", commitList);
    this.infoPanel = new CommitInfoPanel(commitList, revisionSelector, new BranchFormatter(graph),
        services.getDateFormats(), services.getGravatarCache(), getDisplayer());
    this.commentPanel = new CommentPanel();
    new CommitGraphPanel(commitList, infoPanel, commentPanel);

    this.fileView = createFileView();
    this.directoriesGroup = new ComponentGroup("directories", fileView.getTree());
    this.filesGroup = new ComponentGroup("files", fileView.getTable());

    this.selection = new RevisionSelection(this, monitor, services, filter, services.getResultFactory(), this, commitList);
    this.navigator = new CommitNavigator(selection, services.getCompareSettings3(), services.getTextSettings(),
        services.getPrintService(), services.getResultFactory(), getDisplayer());

    // The files of the lead commit follow the selection, and a commit that was selected before
    // its details had loaded is shown once the list is laid out again with them.
    commitList.addSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
          showFilesOf(commitList.getLeadItem());
        }
      }
    });
    // Read once the list has been filled and its selection restored.
    final Runnable showLeadFiles = new Runnable() {
      public void run() {
        showFilesOf(commitList.getLeadItem());
      }
    };
    commitList.addModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent e) {
        SwingUtilities.invokeLater(showLeadFiles);
      }
    });

    CommitLogLoader loader = CommitLogLoader.create(graph, filter, services.getResultFactory(), revisionSelector,
        monitor, getDisplayer());
    commitList.setDropHandler(loader);
    revisionSelector.load(graph, new GraphLayoutCache(), loader);
  }

  /**
   * Restores the docked panels from the stored layout and shows the window; the layout is stored
   * back when the window closes.
   */
  public void setSettings(DockingLayoutState layout) {
    dockingArea.loadLayout(layout);
    getDialog().setVisible(true);
    commitList.requestViewFocus();
  }

  public FocusGroupManager getChangeSource() {
    return focusGroups;
  }

  public FileListView getCommitSelection() {
    return commitList;
  }

  public TreeTablePanel getFileView() {
    return fileView;
  }

  /**
   * The commit list is the source unless the directories or files of the lead commit have the
   * focus.
   */
  public boolean isCommitMode() {
    return !isFileMode();
  }

  public boolean isFileMode() {
    ComponentGroup focused = focusGroups.getFocusedGroup();
    return focused == directoriesGroup || focused == filesGroup;
  }

  public UnixPath getRootPath() {
    return root;
  }

  public boolean usesFileTable() {
    return !filter.isAllRevisions();
  }

  /**
   * The menus and the docking area need the frame, so they are made once it exists, before its
   * content is laid out.
   */
  @Override
  protected void onShow() {
    AppFrame frame = getDialog();
    dockingArea = new DockingArea(frame, focusGroups, columns);
    menus = new LogMenuActions(selection, frame.newWindowTask(), navigator, dockingArea, commitList.getComponent(),
        services.getTwoActionSource(), getDisplayer());
    menus.register();

    commitList.view.getTable().setPopupProvider(new PopupMenuProvider() {
      public JPopupMenu createPopupMenu() {
        return menus.createGraphPopup();
      }
    });
    fileView.getTable().setPopupProvider(new PopupMenuProvider() {
      public JPopupMenu createPopupMenu() {
        return menus.createFileTablePopup();
      }
    });
    DoubleClickListener.install(fileView.getTable(), menus.getCommitSelection());

    super.onShow();

    observer.addFrameListener(navigator);
  }

  @Override
  protected void onDeactivate() {
    observer.removeFrameListener(navigator);
    menus.unregister();
    dockingArea.dispose();

    super.onDeactivate();
  }

  @Override
  protected JComponent createComponent() {
    SelectableField commitsPanel = SelectableField.create(LogStrings.getCommitsLabel(),
        revisionSelector.getHistory().getComponent(), commitList.getScrollPane(),
        Collections.singleton(commitList.getComponent()), Collections.emptySet(), columns, "commits", focusGroups);

    menus.populateMenu(navigator.getToolsItems());

    dockingArea.setWorkspaceContent(commitsPanel, commitList.getComponent());
    dockingArea.addFrame(new TitledPanelModel(LogStrings.getMessageLabel(), commentPanel.getScrollPane(),
        new ComponentGroup("message", commentPanel.getTextComponent()), null), "message", 4, 0);
    dockingArea.addFrame(new TitledPanelModel(LogStrings.getDetailsLabel(), infoPanel.getScrollPane(),
        new ComponentGroup("details", infoPanel.getView2()), null), "details", 4, 1);
    dockingArea.addFrame(new TitledPanelModel(LogStrings.getDirectoriesLabel(), fileView.getTreeScrollPane(),
        directoriesGroup, null), "directories", 2, 0);
    dockingArea.addFrame(new TitledPanelModel(LogStrings.getFilesLabel(),
        DirectoryTreeSupport.layoutPanels(fileView.getTableScrollPane(), fileView), filesGroup, null), "files", 2, 1);
    dockingArea.addFrame(navigator.getPanel(), "compare", 2, 2);
    return dockingArea.getComponent();
  }

  @Override
  protected JMenuBar createMenuBar() {
    return menus.createMenuBar(getDialog());
  }

  @Override
  protected JComponent createFooter() {
    return null;
  }

  /**
   * Directories in the tree, and in the table the files changed below the selected one, with
   * their kind of change.
   */
  private static TreeTablePanel createFileView() {
    List fileColumns = new ArrayList();
    fileColumns.add(new CheckStateIconRenderer());
    fileColumns.add(new ModificationComparator());
    StringConverter2 labels = new StringConverter2();
    return new TreeTablePanel(fileColumns, new TreeRootRenderer(), RelativeDirectoryTree.create(), new ValueConverter() {
      public List convert(Object value) {
        return ((ListProvider2) value).getSelectedItems();
      }
    }, labels, labels);
  }

  /**
   * Loads the files changed by the commit of the lead item in the background; the view keeps the
   * former files until the load is late, and is emptied when there is no loaded commit.
   */
  final void showFilesOf(CommitGraphIcon lead) {
    CommitDetails commit = lead != null ? lead.getCommit() : null;
    if (commit == filesCommit) {
      return;
    }
    filesCommit = commit;
    if (commit == null) {
      fileView.setRootObject(null);
      return;
    }

    ValueHolder3 loaded = new ValueHolder3(Boolean.FALSE);
    Owner load = new Owner(commit, graph.getNodeCount(), filter, services.getFileEntryStore(), fileView, loaded, root,
        getDisplayer());
    Timer refreshing = new Timer(FILES_REFRESH_DELAY, new SyncActionListener(load, fileView));
    refreshing.setRepeats(false);
    refreshing.start();
    monitor.onChange(load);
  }
}
