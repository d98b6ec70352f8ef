/*
 * Shows refs in a single table and filters them by kind, using the show flags fixed at
 * construction plus visibility toggles changed at runtime. The factories build a listener
 * registry, construct the selector, and then install row rendering or search on the finished
 * table. All table access goes through the snapshot in years. setItems replaces the full list,
 * filters it again and restores a sensible selection. fireSelectionChanged either runs a reset on
 * the event thread or submits a task, depending on whether a location was set.
 */
package norterex;

import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * A filterable list of tags and branches.
 */
public final class RefSelector {

	/**
	 * These three choices fill the Show combo and label the three flag actions that populateMenu
	 * adds.
	 */
	static final Choice tagsAndBranches = new LabeledChoice("Tags and Branches");
	static final Choice tagsOnly = new LabeledChoice("Tags Only");
	static final Choice branchesOnly = new LabeledChoice("Branches Only");

	/**
	 * The three show flags never change after construction; refreshFilter can display a kind only
	 * when its flag allows it, whatever the visibility toggles say.
	 */
	private final boolean showTags;
	private final boolean showBranches;
	private final boolean showRemote;
	/**
	 * Used only by fireSelectionChanged, which casts it to Callbacks when a location is set.
	 */
	private final ChangeSink update;
	final RowHeightProvider years;
	private final Context2 selectionWrapper;
	
	/**
	 * Holds the full, unfiltered list of RefEntry elements; the table rows are the subset that
	 * refreshFilter keeps.
	 */
	List items;

	/**
	 * Adds listeners in a fixed order: the status renderer first, the branch text provider only
	 * when showBranches is set, then populate with the pair's second value. The tag renderer is
	 * added after populate has run.
	 */
	public static RefSelector create(
			boolean showTags, boolean showBranches, boolean showRemote,
			List initialItems, ModelStatePair stateCombo,
			TablePanel panel)
	{
		ItemKeyExtractor trendChartExtractor = new ItemKeyExtractor();
		ToolbarCommands toolbarCommands = new ToolbarCommands(trendChartExtractor);
		toolbarCommands.addListener(new StatusItemRenderer());
		if (showBranches) {
			toolbarCommands.addListener(new NodeTextProvider());
		}
		toolbarCommands.populate(stateCombo.getSecond(), true);
		if (showTags) {
			toolbarCommands.addListener(new TreeLabelRenderer());
		}
		RefSelector result = new RefSelector(
				showTags, showBranches,
				showRemote,
				stateCombo.getFirst(), toolbarCommands,
				panel,
				initialItems);
		// Must follow construction, because the table exists only once the constructor has created
		// it; it reuses the extractor from the start of this method.
		CommitFormat.installRenderer(trendChartExtractor, result.years.getTable(), new RemoteBranchNameKey(result.years.getTable()));
		return result;
	}
	
	/**
	 * Builds a branches-only selector (no tags) that starts empty and searches table rows by local
	 * branch name.
	 */
	public static RefSelector createForModel(boolean showRemote, ChangeSink update, TablePanel panel) {
		ListenerRegistry2 toolbarCommands = new ListenerRegistry2();
		toolbarCommands.addListener(new StatusItemRenderer());
		toolbarCommands.addListener(new NodeTextProvider());
		RefSelector result = new RefSelector(
				false, true,
				showRemote,
				update,
				toolbarCommands,
				panel,
				Collections.emptyList());
		AutoscrollTable table = result.years.getTable();
		TableRowSearcher.install(table, new LocalBranchNameKey(table));
		return result;
	}
	
	public static StringResolver fromList(List list) {
		return new FixedListCollection(list);
	}
    
	/**
	 * Both toggles start true and change only through setVisibility.
	 */
	private boolean branchesVisible = true;
	private boolean tagsVisible = true;
    
	/**
	 * While this is null, fireSelectionChanged takes the event-thread reset path.
	 */
	private RepositoryLocation location;
	
	private RefSelector(
			boolean showTags, boolean showBranches,
			boolean showRemote,
			ChangeSink update,
			ListenerRegistry2 stateCombo,
			TablePanel panel,
			List initialItems)
	{
		this.showTags = showTags;
		this.showBranches = showBranches;
		this.showRemote = showRemote;
		this.update = update;
		
		// The snapshot must exist before the table, because SelectionTable.create takes it.
		years = stateCombo.createSnapshot(false);
		
		// A null initial list is rejected here.
		items = Checks.notNull(initialItems);
		
		SelectionTable table = SelectionTable.create(years);
		table.toggleColumnSelected(0, false);
		// The selector starts in single selection; setMultipleSelection switches to multiple
		// intervals.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		stateCombo.fireEvent(table);
		TableColumnSelection c = stateCombo.createIterator(table);
		panel.addColumnSelection(c);
		panel.addTable(years);
		table.addAncestorListener(new AncestorCleanupListener(this, panel, c));
		
		selectionWrapper = new Context2(table);
		
		// Filters once so the initial items show at once.
		refreshFilter();
	}
	
	public boolean isShowTags() {
		return showTags;
	}
	
	public boolean isShowBranches() {
		return showBranches;
	}
	
	public boolean isShowRemote() {
		return showRemote;
	}
	
	public boolean isShowAll() {
		return showTags && showBranches;
	}
	
	/**
	 * Keeps the selected items that survive the new list. If none survive and exactly one item was
	 * added or removed, the added items are selected. For example, going from [a,b] to [a,b,c]
	 * with nothing surviving selects c. Going from [a,b,c] to [a,b] with c selected adds nothing,
	 * so the forced HeadState entry is chosen, or else the first row.
	 */
	public void setItems(List newItems) {
		final AutoscrollTable table = years.getTable();
		
		// Copied before items is replaced, to work out what was added and removed.
		List previousItems = new ArrayList(items);
		// Read before refreshFilter resets the table rows.
		List selectedItems = TableSelections.selectedItems(table);
		
		items = new ArrayList(newItems);
		refreshFilter();
		
		selectedItems.retainAll(newItems);

		if (selectedItems.isEmpty()) {
			selectedItems = new ArrayList(newItems);
			selectedItems.removeAll(previousItems);
			previousItems.removeAll(newItems);
			// Clears the selection only when neither the added count nor the removed count is
			// exactly one.
			if (selectedItems.size() != 1 && previousItems.size() != 1) {
				// no change or more than one change
				selectedItems.clear();
			}
			if (selectedItems.isEmpty()) {
				RefEntry uncommitted = findUncommitted(items);
				if (uncommitted != null) {
					selectedItems.add(uncommitted);
				}
			}
		}

		if (selectedItems.size() > 0) { 
			TableSelections.selectItemsAndScroll(table, selectedItems);
		} else {
			if (items.size() > 0) {
				table.getSelectionModel().setSelectionInterval(0, 0);
			}
		}
		
		// Focus is requested only on an enabled table.
		if (table.isEnabled()) {
			table.requestFocusInWindow();
		}
	}
	
	public Node getSelectedRef() {
		final RefEntry node = (RefEntry)TableSelections.selectedItem(years.getTable());
		// Returns null when no row is selected.
		return node != null ? node.getRef() : null;
	}
	
	public List getRefs() {
		final List nodes = TableSelections.selectedItems(years.getTable());
		List refs = new ArrayList();
		for (Iterator t = nodes.iterator(); t.hasNext();) {
			final RefEntry e = (RefEntry)t.next();
			refs.add(e.getRef());
		}
		return refs;
	}
	
	/**
	 * The refs of the selected entries, each as the GitRef it starts at.
	 */
	public List getSelectedList() {
		final List nodes = TableSelections.selectedItems(years.getTable());
		List refs = new ArrayList();
		for (Iterator t = nodes.iterator(); t.hasNext();) {
			final RefEntry e = (RefEntry)t.next();
			refs.add(e.getRef().getSelectionModel());
		}
		return refs;
	}
	
	public List getCommitInfos() {
		final List nodes = TableSelections.selectedItems(years.getTable());
		List result = new ArrayList();
		for (Iterator t = nodes.iterator(); t.hasNext();) {
			final RefEntry e = (RefEntry)t.next();
			// Collects each entry's node, not its ref.
			result.add(e.getNode());
		}
		return result;
	}
	
	public Context2 getSelectionWrapper() {
		return selectionWrapper;
	}
	
	public void setKeyHandler(KeyListener keyHandler) {
		KeyActions.install(years.getTable(), keyHandler, true);
	}
	
	public boolean isEnabled2() {
		return years.getTable().isEnabled();
	}
	
	public void setEnabled2(boolean enabled) {
		years.getTable().setEnabled(enabled);
	}
	
	public void setMultipleSelection() {
		years.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	
	public void setListener(RepositoryLocation location) {
		this.location = location;
	}
	
	public void ensureVisible() {
		// refresh empty list box
		if (items.isEmpty()) {
			fireSelectionChanged();
		}
	}
	
	/**
	 * With no location, a ResetListRunnable runs on the event thread. Otherwise a fresh task
	 * carrying the current location is submitted through update, cast to Callbacks.
	 */
	public void fireSelectionChanged() {
		if (location == null) {
			EdtUtil.runOnEdt(new ResetListRunnable(this));
		} else {
			((Callbacks) update).submit(createAction());
		}
	}
	
	public Action3 createAction() {
		return new ListCallbackTask(this, location);
	}
		
	public JComponent buildComponent(boolean showMenu, int minLines, int maxLines) {
		JComponent panel = TableScrollPane.createWithSizeRange(
				years.getTable(),
				3, minLines, 100, maxLines);
		
		// With showMenu set, the Show combo sits in the label column beside the table; otherwise
		// the bare scroll pane is returned.
		if (showMenu) {
			ChoiceCombo showMenu2 = createShowMenu();
			
			FormBuilder builder = new FormBuilder();
			builder.addLabelColumn();
			builder.addGapColumn();
			builder.addFillColumn();
			builder.addRow();
			builder.addRelatedGapRow();
			builder.getRightGap();
			builder.add(showMenu2.getComponent(), 0, 0);
			builder.add(panel, 2, 0, 1, 3);
			return builder.build();
		} else {
			return panel;
		}
	}
	
	public void populateMenu(MenuBuilder2 menuBuilder) {
		// Allowed only when both tags and branches are enabled. Each action's two booleans read
		// branches then tags, so Branches Only is (true, false).
		Checks.check(isShowAll());
		
		menuBuilder.addAction(new FlagAction(this, tagsAndBranches.getLabel(), true, true));
		menuBuilder.addAction(new FlagAction(this, branchesOnly.getLabel(), true, false));
		menuBuilder.addAction(new FlagAction(this, tagsOnly.getLabel(), false, true));
	}
	
	public void installDoubleClick(CommandAction action) {
		DoubleClickListener.install(years.getTable(), action);
	}
	
	public void setPopupProvider(PopupMenuProvider provider) {
		years.getTable().setPopupProvider(provider);
	}
	
	public void addAction(CommandAction action) {
		years.getTable().bindAction(action);
	}
	
	public StringResolver createSelectionModel() {
		return new ChildNamesCollection(this);
	}
	
	/**
	 * Takes the refs of all items, unfiltered, as they are at call time.
	 */
	public BranchNameValidator createRefsModel() {
		List refs = new ArrayList();
		for (Iterator t = items.iterator(); t.hasNext();) {
			final RefEntry c = (RefEntry)t.next();
			refs.add(c.getRef());
		}
		return new ListCollectionSource(this, refs);
	}
	
	public void addSelectionListener(ListSelectionListener o) {
		years.getTable().getSelectionModel().addListSelectionListener(o);
	}
	
	/**
	 * Scans in list order and returns the first entry whose ref is a forced HeadState, or null.
	 */
	private RefEntry findUncommitted(List items) {
		for (Iterator t = items.iterator(); t.hasNext();) {
			final RefEntry e = (RefEntry)t.next();
			final Node abstractNode = e.getRef();
			if (abstractNode instanceof HeadState) {
				final HeadState c = (HeadState)abstractNode;
				if (c.isForced()) {
					return e;
				}
			}
		}
		return null;
	}
	
	/**
	 * Filters again only when at least one toggle actually changes.
	 */
	final void setVisibility(boolean branchesVisible, boolean tagsVisible) {
		if (this.branchesVisible != branchesVisible || this.tagsVisible != tagsVisible) {
			this.branchesVisible = branchesVisible;
			this.tagsVisible = tagsVisible;
			
			refreshFilter();
		}
	}

	private ChoiceCombo createShowMenu() {
		final ChoiceCombo showMenu = ChoiceCombo.create("Show");
		showMenu.addChoice(tagsAndBranches);
		showMenu.addChoice(branchesOnly);
		showMenu.addChoice(tagsOnly);
		
		showMenu.addChangeListener(new StateListener(this, showMenu));
		return showMenu;
	}
	
	/**
	 * Checks each entry against three ref kinds. HeadState needs branchesVisible and showBranches,
	 * ItemDescriptor needs branchesVisible and showRemote, and ObjectNode needs tagsVisible and
	 * showTags. Any other entry is dropped. For example, Tags Only clears branchesVisible, which
	 * hides HeadState and ItemDescriptor entries even when their show flags are true.
	 */
	private void refreshFilter() {
		List filteredItems = new ArrayList();
		for (Iterator t = items.iterator(); t.hasNext();) {
			final RefEntry item = (RefEntry)t.next();
			final Node itemRef = item.getRef();
			if (itemRef instanceof HeadState) {
				if (branchesVisible && showBranches) {
					filteredItems.add(item);
				}
			}
			if (itemRef instanceof ItemDescriptor) {
				if (branchesVisible && showRemote) {
					filteredItems.add(item);
				}
			}
			if (itemRef instanceof ObjectNode) {
				if (tagsVisible && showTags) {
					filteredItems.add(item);
				}
			}
		}
		years.setRows(filteredItems);
	}
}
