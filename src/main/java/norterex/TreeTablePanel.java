/*
 * Couples a tree with a table. The tree's root holds a caller-given value, and its children are
 * built from it by TreeModelUpdater. The table lists the items the data source returns for the
 * value selected in the tree. A SearchState filter panel works on those items, and each
 * ResultFilter gets a selectable menu action through the two-way rowMap, so choosing an action
 * selects its filter. Setting the root rebuilds the tree, restores or chooses a tree selection,
 * reloads the table and recomputes the enabled states of tree, table and filter panel. The
 * selectionSuppressed and updating flags mark programmatic changes: the first makes refreshEnabled
 * skip, and the second makes isDirty report true.
 */
package norterex;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeCellRenderer;

public class TreeTablePanel {
    private static final TraceLogger log = ServiceLocator.find("q.ui.treetable");

    /**
     * Static, so every panel's renderers use the same mode.
     */
    private static Switchable renderMode = Switchable.DEFAULT;

    private final RootedTreeModel treeHolder;
    private final TableModel2 sourceModel;
    /**
     * The current table items, replaced as a whole by setItems and then picked up by a filter
     * refresh.
     */
    List items;
    private final ListProvider3 dataSource;
    private final ValueConverter tableProvider;

    /**
     * Maps each menu action to its ResultFilter. The reverse lookup in addRowsTo finds the action
     * for a filter.
     */
    private final BiMap rowMap;
    private final ValueFormatter mapper;
    private final JScrollPane treeScrollPane;
    private final JScrollPane tableScrollPane;
    private final SearchState filterPanel;

    private boolean autoExpand = true;
    private boolean treeEnabled = true;
    private FlagListener enableListener;

    // set while the first tree row is selected programmatically
    private boolean selectionSuppressed;
    // set while the table items are reloaded
    private boolean updating;
    OptionProvider contextMenu;

    /**
     * The filter whose menu action is currently shown as selected.
     */
    ResultFilter selectedNode;
    private ExpandLevel layoutMode = ExpandLevel.SINGLE;

    public static TreeCellRenderer createRenderer(final ItemRenderer renderer) {
        Checks.notNull(renderer);
        if (renderer instanceof LabelProvider) {
            LabelProvider labelProvider = (LabelProvider)renderer;
            return new NodeRendererAdapter(labelProvider, renderMode);
        } else {
            return new NodeLabelProvider(renderer, renderMode);
        }
    }

    /**
     * Wraps the raw item list in a row height model that already has a table.
     */
    public TreeTablePanel(List items, ItemRenderer renderer, ListProvider3 dataSource, ValueConverter tableProvider, ValueFormatter mapper, ValueFormatter mapper2) {
        this(createSourceModel(items), renderer, dataSource, tableProvider, mapper, mapper2);
    }

    public TreeTablePanel(TableModel2 sourceModel, ItemRenderer renderer, ListProvider3 dataSource, ValueConverter tableProvider, ValueFormatter mapper, ValueFormatter mapper2) {
        // Supplies a filter list with a single NameFilter.
        this(sourceModel, renderer, dataSource, tableProvider, mapper, mapper2, createDefaultItems(mapper));
    }

    /**
     * The list of filters must not be empty, because its first element is selected below. The
     * first ValueFormatter is used only for table row search; the second is stored as mapper and
     * builds tree nodes.
     */
    public TreeTablePanel(TableModel2 sourceModel, ItemRenderer renderer, ListProvider3 dataSource, ValueConverter tableProvider, ValueFormatter mapper, ValueFormatter mapper2, List items) {
        this.treeHolder = new RootedTreeModel();
        Checks.notNull(sourceModel);
        Checks.notNull(sourceModel.getTable());
        Checks.notNull(renderer);
        Checks.notNull(dataSource);
        Checks.notNull(items);
        Checks.notNull(mapper2);
        this.sourceModel = sourceModel;
        this.dataSource = dataSource;
        this.tableProvider = tableProvider;
        this.mapper = mapper2;
        // The row map is built before the filter panel, and the filter panel is built before
        // setSelectedNode, because setSelectedNode goes through both.
        this.rowMap = createRowMap(this, items);

        AutoscrollTree tree = new AutoscrollTree(treeHolder);
        tree.initListeners();
        tree.setAutoscrollEnabled(true);
        tree.setCellRenderer(createRenderer(renderer));
        tree.setSingleSelection();
        tree.clearTooltip();
        tree.addTreeSelectionListener(new TreeSelectionHandler5(this));
        TreeHoverListener.install(tree);

        filterPanel = SearchState.create(new SearchResultProvider(this),
            sourceModel, "File Filter", new ListVisitorAdapter(this, items));
        // The filter field's options, with its regular expression toggle, build the name matchers.
        contextMenu = filterPanel;
        setSelectedNode((ResultFilter)items.get(0));

        treeScrollPane = new VerticalScrollPane(getTree());
        UiUtils.setFixedSize(treeScrollPane, new Dimension(180, 150));

        SelectionTable table = getTable();
        tableScrollPane = TableScrollPane.createSized(table,
            new Dimension(300, 150));

        TableRowSearcher.install(table, new BranchRowModel(this, table, mapper));
        // Starts with an empty root, which clears the items and disables tree, table and filter
        // panel.
        setRootObject(null);
    }

    public final AutoscrollTree getTree() {
        return treeHolder.getEventSupport();
    }

    public final JScrollPane getTreeScrollPane() {
        return treeScrollPane;
    }

    /**
     * Returns the tree's root node, not the selection. It is null when the root is not a
     * ValueNode, as after setRootObject(null), which installs a plain SimpleTreeNode.
     */
    public final ValueNode getSelectedNode() {
        SimpleTreeNode root = treeHolder.getRootNode();
        return !(root instanceof ValueNode) ? null : ((ValueNode)root);
    }

    public final Object getSelectedValue() {
        ValueNode selected = getSelectedNode();
        return selected == null ? null : selected.getValue();
    }

    public final void setRootObject(Object rootValue) {
        setRootObject(rootValue, true);
    }

    public final SelectionTable getTable() {
        return (SelectionTable)sourceModel.getTable();
    }

    public final JScrollPane getTableScrollPane() {
        return tableScrollPane;
    }

    public final TableModel2 getSourceModel() {
        return sourceModel;
    }

    public final void setAutoExpand(boolean mode) {
        this.autoExpand = mode;
    }

    /**
     * Sets the layout mode for the tree. Default is
     * {@link ExpandLevel#SINGLE}.
     * 
     * @precondition mode != null
     */
    public final void setLayoutMode(ExpandLevel mode) {
        Checks.notNull(mode);
        this.layoutMode = mode;
    }

    /**
     * Returns the user's object belonging to the selected tree node.
     * 
     * @return the user object
     */
    public final Object getSelectedTreeValue() {
        SimpleTreeNode node = TreeSelections.getSingleSelectedNode(getTree());
        return !(node instanceof ValueNode) ? null :
            ((ValueNode)node).getValue();
    }

    public boolean isDirty() {
        // Dirty while a reload is in progress, or when the filter panel reports unsaved input.
        return updating || filterPanel.isDirty();
    }

    public void setFilter(FindSettings settings) {
        filterPanel.setFilter(settings);
    }

    public final CommandAction getFilterModel() {
        return filterPanel.getAction();
    }

    public JComponent getFilterComponent() {
        return filterPanel.getComponent();
    }

    public final void setRootObject(Object rootValue, boolean reloadFollows) {
        applyRootObject(rootValue, reloadFollows, true);
    }

    public boolean isRootVisible2() {
        return treeHolder.getEventSupport().isRootVisible();
    }

    public final void updateEnabled(boolean rootVisible) {
        // Records whether the table was enabled before the reload.
        boolean hadFocus = sourceModel.getTable().isEnabled();
        // The flag chooses between scrolling to the selection and scrolling to the top. Table
        // selection is restored after the reload.
        reload(rootVisible, true);

        if (hadFocus && !sourceModel.getTable().isEnabled() &&
            treeHolder.getEventSupport().isEnabled() &&
            treeHolder.getEventSupport().isRootVisible()) {
            // The table got disabled by this update, so move the focus to the tree.
            treeHolder.getEventSupport().requestFocusInWindow();
        }

        refreshEnabled();
    }

    public final JComponent getFilterPanel() {
        return filterPanel.getPanel();
    }

    /**
     * With a non-null value, the existing root node is reused and given the new value. Otherwise a
     * new ValueNode root is created.
     */
    public final void applyRootObject(Object rootValue, boolean reloadFollows, boolean rootVisible) {
        if (rootValue != null) {
            ValueNode root = getSelectedNode();
            if (root != null) {
                root.assignValue(rootValue);
            } else {
                root = new ValueNode(rootValue, mapper);
                treeHolder.setRootNode(root);
            }
            // Root handles are shown only when the root itself is hidden, so top-level children
            // can still be expanded.
            getTree().setShowsRootHandles(!rootVisible);
            getTree().setRootVisible(rootVisible);
            // The selected value is read before the tree is rebuilt, so the same object can be
            // reselected afterwards.
            Object previousValue = getSelectedTreeValue();
            TreeNodeAdapter2 childFactory = new TreeNodeAdapter2(tableProvider, mapper);
            TreeModelUpdater.create(treeHolder, childFactory, layoutMode).update(root, true, null);
            syncTreeSelection(previousValue);
            // If nothing is selected after syncing, the first row is selected. The flag makes
            // refreshEnabled return early during that selection, and the finally block clears it
            // even if selecting throws.
            if (getTree().getSelectionCount() == 0) {
                selectionSuppressed = true;
                try {
                    getTree().setSelectionRow(0);
                } finally {
                    selectionSuppressed = false;
                }
            } else {
                // Only when a selection survived is the table reloaded here, with reloadFollows
                // choosing how the view scrolls.
                reload(reloadFollows, true);
            }
        } else {
            getTree().setRootVisible(false);
            SimpleTreeNode oldRoot = treeHolder.getRootNode();
            // An empty placeholder root replaces the old one before the old one is disposed, so
            // the tree never shows a disposed node.
            treeHolder.setRootNode(new SimpleTreeNode());
            if (oldRoot != null) {
                oldRoot.dispose();
            }
            setItems(Collections.emptyList());
            getTree().updateUI();
        }
        refreshEnabled();
    }

    void addRowsTo(MenuBuilder2 menu, final List values) {
        // With one filter or none there is nothing to choose, so no menu entries are added.
        if (values.size() <= 1) {
            return;
        }
        menu.updateSeparatorState();
        for (Iterator i = values.iterator(); i.hasNext(); ) {
            ResultFilter item = (ResultFilter)i.next();
            menu.addAction((CommandAction)rowMap.getKeyForValue(item));
        }
    }

    /**
     * Updates the enabled states of tree and table.
     * 
     * @precondition in EDT
     */
    private void refreshEnabled() {
        EdtUtil.assertEdt();
        if (selectionSuppressed) {
            return;
        }

        // The table follows the tree's state: both are enabled only when the panel is enabled and
        // the root is a ValueNode.
        boolean enableTree =
            treeEnabled && getSelectedNode() != null;
        boolean enableTable = enableTree;

        if (!enableTree && enableTable) {
            throw new IllegalLineException("table but no tree enabled");
        }

        // When both components already have the wanted state, applyEnabled and its listener
        // callbacks are skipped.
        if (getTree().isEnabled() == enableTree &&
            getTable().isEnabled() == enableTable) {
            log.debug("ignored");
            return; // no change
        }

        applyEnabled(enableTree, enableTable);
    }

    /**
     * Synchronizes the tree selection with the user's object.
     * 
     * @param value
     *               the value to sync to
     */
    private void syncTreeSelection(Object value) {
        if (value == null) {
            return;
        }

        // Values are matched by identity, so an equal but different object is not found and the
        // selection stays as it is.
        ValueNode newSelection = findNode(value);
        if (newSelection == null) {
            return;
        }

        // A selection already on the same object is left alone, which avoids firing another
        // selection event.
        if (getSelectedTreeValue() == value) {
            // still the same
            return;
        }
        TreeSelections.setSingleSelection(getTree(), newSelection);
    }

    /**
     * Finds a sub-node for the user's object.
     * 
     * @param value
     *               the user's object
     * @return the node or <code>null</code> if no node with the given
     *         user's object exists in the children
     */
    private ValueNode findNode(Object value) {
        ValueNode startNode = getSelectedNode();
        // Walks the nodes from the root and returns the first one whose value is the same object.
        for (Iterator i = new NodeIterator(startNode); i.hasNext(); ) {
            ValueNode node = (ValueNode)i.next();
            if (node.getValue() == value) {
                return node;
            }
        }
        return null;
    }

    /**
     * Reloads after the user's object has changed.
     */
    private void reload(boolean rootVisible, final boolean reselectAll) {
        // Set for the whole reload, so isDirty reports true while items are listed and replaced.
        // The finally block resets it even if listing fails.
        updating = true;
        Callback3 viewPositioner;
        try {
            List newItems = dataSource.listItems(getSelectedTreeValue(), autoExpand);
            final SelectionTable table = getTable();
            viewPositioner = rootVisible ?
                new ScrollToSelection(table) :
                new ScrollToTop(table);

            // The table selection is captured before the items are replaced, so it can be compared
            // and restored afterwards.
            List oldIds = TableSelections.selectedItems(table);
            setItems(newItems);
            if (reselectAll) {
                Set oldKeys = new HashSet(TableSelections.selectedItems(table));
                Set newKeys = new HashSet(oldIds);

                // Mutual containsAll compares the two selections as sets and ignores order. If [a,
                // b] was selected and only [b] remains after setItems, the sets differ and [a, b]
                // is selected again.
                if (!oldKeys.containsAll(newKeys) ||
                    !newKeys.containsAll(oldKeys)) {
                    TableSelections.selectItems(table, oldIds);
                }
            }
        } finally {
            updating = false;
        }
        // Scrolling runs after the updating flag is cleared.
        viewPositioner.call();
    }

    /**
     * Applies the given enabled states to tree, table and filter panel.
     */
    private void applyEnabled(boolean newState, boolean tableState) {
        EdtUtil.assertEdt();
        if (enableListener != null) {
            // The listener is told before and after the change with the same two states. The
            // filter panel follows the tree's state.
            enableListener.beforeEnabledChange(newState, tableState);
        }

        if (log.isDebugEnabled()) {
            log.debug("enable tree: " + newState + ", enable table: " + tableState);
        }

        getTree().setEnabled(newState);
        getTable().setEnabled(tableState);
        filterPanel.setEnabled(newState);

        if (enableListener != null) {
            enableListener.afterEnabledChange(newState, tableState);
        }
    }

    private void setItems(List ids) {
        this.items = ids;
        filterPanel.refresh();
    }

    void setSelectedNode(ResultFilter node) {
        this.selectedNode = node;
        // Exactly the action mapped to this filter is marked selected, compared by identity; every
        // other action is cleared.
        for (Iterator j = rowMap.keySet().iterator(); j.hasNext(); ) {
            CommandAction action = (CommandAction)j.next();
            action.setSelected(rowMap.get(action) == node);
        }
        filterPanel.refresh();
    }

    private static BiMap createRowMap(final TreeTablePanel owner, List nodes) {
        BiMap rowMap = new BiMap();
        for (Iterator i = nodes.iterator(); i.hasNext(); ) {
            ResultFilter node = (ResultFilter)i.next();
            // Each filter gets one action with the filter's name, selectable and checked, keyed to
            // that filter in the map.
            CommandAction action = new DelegatingTask2(owner, node);
            action.setName(node.getName());
            action.setSelectable(true);
            action.setChecked(true);
            rowMap.put(action, node);
        }
        return rowMap;
    }

    private static List createDefaultItems(ValueFormatter mapper) {
        List items = new ArrayList();
        items.add(new NameFilter(mapper));
        return items;
    }

    private static TableModel2 createSourceModel(final List nodes) {
        final RowHeightProvider rowHeightModel =
            RowHeightProvider.create(nodes, true);
        // The table is created over the row height model and its return value is not kept here.
        // The constructor later requires the model's getTable to be non-null.
        SelectionTable.create(rowHeightModel);
        return rowHeightModel;
    }
}
