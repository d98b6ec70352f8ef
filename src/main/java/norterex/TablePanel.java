/*
 * Holds a table's saved column choice, sort keys and column widths, moves them between settings
 * storage and live tables, and registers the classes used to persist them. The visit methods write
 * and read this state: the column names as one tab-separated string each, the sort keys and widths
 * as lists. addColumnSelection and addTable push the stored state into a live table, while
 * removeColumnSelection and removeTable pull the table's current state back, so pairing each add
 * with a remove keeps the stored state current.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Persisted table settings: visible and hidden column names, the sort order
 * and the column widths.
 */
public final class TablePanel implements PanelSettings {
	
	/**
	 * Binds three persisted names to the classes and factories the settings code uses for them.
	 */
	public static SettingsMaps createSettingsRegistry() {
		ClassRegistry registry = new ClassRegistry();
		registry.registerWithClass("TableUiSettings", TablePanel.class, new ActionFactory());
		registry.registerWithClass("TableColumnSortOrder", TableSorting.class, new DefaultModelFactory());
		registry.registerWithClass("TableColumnWidth", ColumnWidth.class, new AltModelFactory());
		return registry;
	}
	
	private final List visibleColumns = new ArrayList();
	private final List hiddenColumns = new ArrayList();
	private final List sortOrder = new ArrayList();
	private final List columnWidths = new ArrayList();
	
	public List getVisibleColumns() {
		return Collections.unmodifiableList(visibleColumns);
	}
	
	/**
	 * With nothing stored yet, the selection takes its columns from the table itself instead of
	 * being set to an empty choice.
	 */
	public void applyTo(TableColumnSelection selection) {
		if( visibleColumns.isEmpty() )
			selection.loadFromTable();
		else
			selection.restoreSelection(visibleColumns, hiddenColumns);
	}
	
	public void loadFrom(TableColumnSelection selection) {
		visibleColumns.clear();
		visibleColumns.addAll(selection.getSelectedNames());

		hiddenColumns.clear();
		hiddenColumns.addAll(selection.getUnselectedNames());
	}
	
	/**
	 * When restoring, an empty stored order leaves the table's current sorting alone; otherwise
	 * the stored keys, even an empty list, replace it and the table refreshes.
	 */
	public void applySortOrder(SelectionTable table, boolean restoreSavedOrder) {
		if( restoreSavedOrder && sortOrder.isEmpty() )
			return;
		
		table.getAutoscrollHorizontalMargin().setSortKeys(sortOrder);
		table.getAutoscrollHorizontalMargin().refresh();
	}
	
	public void installSortOrder(SelectionTable table) {
		table.getAutoscrollHorizontalMargin().getSortKeys(sortOrder);
	}
	
	public void bindColumnWidths(TableModel2 model) {
		
		for (Iterator iter = columnWidths.iterator(); iter.hasNext();) {
			ColumnWidth columnWidth = (ColumnWidth) iter.next();
			columnWidth.applyWidths(model.getTable());
		}
		// With no stored widths, a TableReadyListener is registered on the model, given this
		// object and the model.
		if( columnWidths.isEmpty() )
			model.addTableModelListener(new TableReadyListener(this, model));
	}

	public void readColumnWidths(TableModel2 model) {
		columnWidths.clear();
		columnWidths.addAll(ColumnWidth.captureWidths(model.getTable()));
	}

	/**
	 * Registers a column selection: it gets the stored visible columns now, and
	 * removeColumnSelection stores its columns back.
	 */
	public void addColumnSelection(TableColumnSelection selection) {
		applyTo(selection);
	}

	public void removeColumnSelection(TableColumnSelection selection) {
		loadFrom(selection);
	}

	/**
	 * Registers a table model whose table already exists: it gets the stored sort order, when its
	 * table sorts, and the stored column widths; removeTable stores both back.
	 */
	public void addTable(TableModel2 model) {
		if( model.getTable() instanceof SelectionTable )
			applySortOrder((SelectionTable) model.getTable(), true);
		bindColumnWidths(model);
	}

	public void removeTable(TableModel2 model) {
		if( model.getTable() instanceof SelectionTable )
			installSortOrder((SelectionTable) model.getTable());
		readColumnWidths(model);
	}

	/**
	 * Copies only the column names; the sort order and widths stay as they are.
	 */
	public void copyFrom(TablePanel source) {
		Checks.check(source != null);
		
		visibleColumns.clear();
		visibleColumns.addAll(source.visibleColumns);
		
		hiddenColumns.clear();
		hiddenColumns.addAll(source.hiddenColumns);
	}
	
	private static String joinNames(List names) {
		StringBuilder builder = new StringBuilder();
		
		for (Iterator iter = names.iterator(); iter.hasNext();) {
			String name = (String) iter.next();
			// A name containing a tab would be split in two when read back, since the tab is the
			// separator.
			Checks.check(!name.contains("\t"));
			builder.append(name);
			if( iter.hasNext() )
				builder.append("\t");
		}
		return builder.toString();
	}
	
	private static void splitNames(String value, List names) {
		names.clear();
		names.addAll(StringUtils.splitKeepDelimiters(value, "\t", false));
	}
	
	public void visit(SettingsStore settings) throws ToolException {
		settings.setString("visibleColumnNames", joinNames(visibleColumns));
		settings.setString("hiddenColumnNames", joinNames(hiddenColumns));

		settings.addList("sortOrder", sortOrder);		

		settings.addList("columnWidths", columnWidths);
	}
	
	public void visit(SettingsReader settings) throws ToolException {
		// The current values serve as the default, so a missing key leaves this list unchanged.
		splitNames(settings.getString("visibleColumnNames", joinNames(visibleColumns)), visibleColumns);
		// If the joined names yield nothing, the names are read from the visibleColumns collection
		// instead.
		if( visibleColumns.isEmpty() )
			settings.getCollection("visibleColumns", visibleColumns);
		splitNames(settings.getString("hiddenColumnNames", joinNames(hiddenColumns)), hiddenColumns);
		
		settings.readCollection("sortOrder", sortOrder);
		settings.readCollection("columnWidths", columnWidths);
	}
}
