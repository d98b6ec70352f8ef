/*
 * Tracks what the user has selected in a repository tree-table, hands it to actions, and derives
 * the actions' enabled state from the hidden and active flags. The constructor registers this
 * object with the focus group, both selection models, the task runner and the focus listener.
 * fireListeners rebuilds every selection snapshot on the event thread before it notifies
 * listeners, and the getters only read those snapshots. Busy is the one flag guarded by the
 * object's monitor.
 */
package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActionContext3 extends ListenerSupport implements SelectionListener7, ContainerModel {
  private final TreeController view;
  private final SelectableField treeSelectionEnabled;
  private final SelectableField rowSelectionEnabled;
  private final Callbacks workQueue;
  private final TaskRunner3 taskRunner;
  private final DelegatingIndexer dataLoader;
  private final ModelStatePair dataSource;

  /**
   * These snapshots start empty and are replaced by new sets in each fireListeners call, so the
   * getters work before the first selection event.
   */
  private Set selectedCommits = Collections.emptySet();
  private Set remoteNodes = Collections.emptySet();
  private Set localNodes = Collections.emptySet();
  private Set selectedBranches = Collections.emptySet();
  /**
   * The row and tree selections start as empty wrappers and are never null.
   */
  private State rowSelection;
  private ItemCollector treeSelection;
  private Workspace2 filter;
  private boolean hidden;
  private boolean active = true;
  /**
   * Written under the monitor in setBusy and read in the synchronized isBusy.
   */
  boolean busy;
  /**
   * Nesting depth of suspend calls; resume makes the context active again only when the depth
   * returns to zero.
   */
  private int suspendCount;

  /**
   * The context starts enabled, because hidden starts false and active starts true, and
   * updateEnabled is called last so that the initial state is applied.
   */
  public ActionContext3(TreeController view, SelectableField treeSelectionEnabled, SelectableField rowSelectionEnabled, FocusGroupManager focusEnabled, TaskRunner3 taskRunner, Callbacks workQueue, CompositeListener focusListener, DateFormats model, ParentWindow callbacks) {
    this.view = view;
    this.treeSelectionEnabled = treeSelectionEnabled;
    this.rowSelectionEnabled = rowSelectionEnabled;
    this.workQueue = workQueue;
    this.taskRunner = taskRunner;
    dataLoader = new DelegatingIndexer(this, callbacks);
    rowSelection = new State(Collections.emptyList());
    treeSelection = new ItemCollector(Collections.emptyList());
    dataSource = new ModelStatePair(workQueue, model);
    focusEnabled.addListener(new NodeListener(this));
    view.getTree().getTree().addTreeSelectionListener(new TreeSelectionHandler2(this));
    view.getTree().getTable().getSelectionModel().addListSelectionListener(new SelectionChangeListener2(this));
    taskRunner.setCallback(new ActiveStateListener(this));
    focusListener.addListener(this);
    updateEnabled();
  }

  /**
   * The directory view.
   */
  public SelectableField getFactory() {
    return treeSelectionEnabled;
  }

  public Workspace2 getContainer() {
    return filter;
  }

  public List getItems() {
    TreeController controller = view;
    return controller.getSelectedNodes();
  }

  public void onCommitChanged(Entry ni) {
  }

  public void onStatusChanged(BranchNodeWrapper ni) {
    refresh();
  }

  public void onRepositoryChanged(NodeWithChildren ni) {
    refresh();
  }

  public void onCommitSelectionChanged(Entry selection, Set blames) {
  }

  @Override
  public void setEnabled(boolean enabled) {
    // updateEnabled calls the superclass directly, so it alone sets the enabled state; callers use
    // setHidden or setActive instead.
    throw new UnsupportedOperationException();
  }

  @Override
  protected void fireListeners() {
    // Must run on the event thread because it reads the Swing tree and table selection models.
    EdtUtil.assertEdt();

    Set<NamedNode> items = DirectoryTreeSupport.getNodeValues(view.getTree());
    // New sets rather than cleared ones, so unmodifiable views handed out earlier keep showing the
    // previous selection.
    selectedCommits = new HashSet();
    localNodes = new HashSet();
    remoteNodes = new HashSet();
    selectedBranches = new HashSet();
    for (NamedNode p : items) {
      if (p instanceof DirectoryNode2) {
        DirectoryNode2 wrapper = (DirectoryNode2) p;
        selectedCommits.add(wrapper.getRepository());
      }
      // Example: a selected OrderedTreeNode adds its root DirectoryNode2 to the branches and sorts
      // that root's repository into local or remote nodes. A selected DirectoryNode2 adds only its
      // repository to the commits.
      if (p instanceof OrderedTreeNode) {
        DirectoryNode2 root = DirectoryNode2.findRoot(((OrderedTreeNode) p));
        selectedBranches.add(root);
        addSelectedNode(root.getRepository());
      } else if (p instanceof NodeRegistry) {
        List<DirectoryNode2> list = ((NodeRegistry) p).getEntries();
        for (DirectoryNode2 r : list) {
          selectedBranches.add(r);
          addSelectedNode(r.getRepository());
          selectedCommits.add(r.getRepository());
        }
      }
    }
    // Rows count only when the row toggle is on and at least one row is selected; otherwise an
    // empty State replaces the old one.
    State selection = rowSelectionEnabled.isSelected() && view.getTree().getTable().getSelectedRowCount() > 0 ? new State(TableSelections.selectedItems(view.getTree().getTable())) : new State(Collections.emptyList());
    rowSelection = selection;
    ItemCollector selection2 = treeSelectionEnabled.isSelected() && view.getTree().getTree().getSelectionCount() > 0 ? new ItemCollector(DirectoryTreeSupport.getNodeValues(view.getTree())) : new ItemCollector(Collections.emptyList());
    treeSelection = selection2;
    // Listeners are notified only after every snapshot has been replaced, so they see one
    // consistent selection.
    super.fireListeners();
  }

  public Entry getSelectedCommit() {
    // Returns null unless exactly one commit is selected; with two selected the result is null,
    // not the first one.
    if (selectedCommits.size() != 1) {
      return null;
    }
    return (Entry) selectedCommits.iterator().next();
  }

  public Set getSelectedCommits() {
    return Collections.unmodifiableSet(selectedCommits);
  }

  public Entry getSelectedLocalNode() {
    if (localNodes.size() != 1) {
      return null;
    }
    return (Entry) localNodes.iterator().next();
  }

  public Set getSelectedLocalNodes() {
    return Collections.unmodifiableSet(localNodes);
  }

  public DirectoryNode2 getSelectedBranch() {
    if (selectedBranches.size() != 1) {
      return null;
    }
    return (DirectoryNode2) selectedBranches.iterator().next();
  }

  public Set getSelectedBranches() {
    return Collections.unmodifiableSet(selectedBranches);
  }

  public boolean hasRemoteSelection() {
    // True when at least one selected repository's state model did not target RebaseState.VALID.
    return remoteNodes.size() > 0;
  }

  public State getRowSelection() {
    return rowSelection;
  }

  public ItemCollector getTreeSelection() {
    return treeSelection;
  }

  public void setFilter(Workspace2 container) {
    filter = container;
    // Calls fireListeners again, so listeners see the new filter together with freshly rebuilt
    // selection snapshots.
    fireListeners();
  }

  public TreeTablePanel getRepositoryView() {
    return view.getTree();
  }

  public ParentWindow getCallbacks() {
    return dataLoader;
  }

  public synchronized boolean isBusy() {
    return busy;
  }

  /**
   * Marks the context busy or idle; when that changes, the listeners re-check their enabled state.
   */
  public void setBusy(boolean busy) {
    // The lock covers only the compare-and-set, and refresh runs after it is released, so
    // listeners are not called while this monitor is held; setting the same value again returns
    // without a refresh.
    synchronized (this) {
      if (this.busy == busy) return;
      this.busy = busy;
    }
    refresh();
  }

  /**
   * The runner of the project window's checked actions; windows opened from here queue their
   * background work on it.
   */
  public WorkListener getMonitor() {
    return taskRunner;
  }

  public Callbacks getWorkQueue() {
    return workQueue;
  }

  public ModelStatePair getDataSource() {
    return dataSource;
  }

  public DateFormats getRepositoryModel() {
    return dataSource.getSecond();
  }

  public void setHidden(boolean hidden) {
    EdtUtil.assertEdt();
    // Setting the same value again skips updateEnabled.
    if (this.hidden == hidden) {
      return;
    }
    this.hidden = hidden;
    updateEnabled();
  }

  public void suspend() {
    EdtUtil.assertEdt();
    // suspend only counts nesting; each call must later be balanced by one resume.
    suspendCount++;
  }

  public void resume() {
    EdtUtil.assertEdt();
    // Precondition: every resume pairs with an earlier suspend, and an unbalanced call fails this
    // check.
    Checks.check(suspendCount > 0);
    suspendCount--;
    // Only the outermost resume makes the context active; after two suspends, the first resume
    // leaves the count at 1 and changes nothing.
    if (suspendCount == 0) {
      setActive(true);
    }
  }

  /**
   * Sets the "active" state and updates the enabled state.
   */
  final void setActive(boolean active) {
    EdtUtil.assertEdt();
    if (this.active == active) {
      return;
    }
    this.active = active;
    updateEnabled();
  }

  private void updateEnabled() {
    // Enabled only when the context is both visible and active; either flag alone disables it.
    boolean enabled = !hidden && active;
    super.setEnabled(enabled);
  }

  private void addSelectedNode(Entry root) {
    // A repository whose state model targets RebaseState.VALID counts as local, and any other
    // target counts as remote.
    if (root.getState().getModel().getTarget() == RebaseState.VALID) {
      localNodes.add(root);
    } else {
      remoteNodes.add(root);
    }
  }
}
