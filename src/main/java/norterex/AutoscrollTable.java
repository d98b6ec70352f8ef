/*
 * A JTable that takes its cell renderers, editors and header data only from a TableDataModel, and
 * adds drag autoscrolling, popup menus from a PopupMenuProvider, tooltips from cell renderers and
 * column width fitting. Build it through create, which calls initialize after the constructor, so
 * header renderers, the model-indexed column array and the header mouse listener are set up once
 * the model and its columns exist. Width changes and enabled-state changes both go through
 * scheduleColumnFit. That method posts a ReleaseTask only while deferredColumnFit is null, so
 * repeated calls before it is cleared queue one task. The selectionInProgress flag is set only
 * during changeSelection, and while it is set scrollRectToVisible follows the whole row instead of
 * one cell.
 */
package norterex;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;

import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.plaf.TableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AutoscrollTable extends JTable implements Autoscroll {

	public static final KeyStroke DELETE_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);

	public static final KeyStroke INSERT_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0);

	private static int defaultRowHeight;

	/**
	 * Holds the pending deferred refresh task; while it is non-null, scheduleColumnFit posts
	 * nothing more.
	 */
	Runnable deferredColumnFit;
	private PopupMenuProvider popupProvider;
	private int visibleRowCount;
	private boolean enableOnRows;
	private boolean autoscrollEnabled;
	/**
	 * View columns stored under their model index by initColumnArray; it stays null until
	 * initialize runs.
	 */
	private TableColumn[] columnsByModel;
	private boolean selectionInProgress;

	public static AutoscrollTable create(final TableDataModel model) {

		final AutoscrollTable table = new AutoscrollTable(model);
		// initialize must follow the constructor, because it reads the columns that JTable built
		// from the model.
		table.initialize();
		return table;
	}

	protected AutoscrollTable(final TableDataModel model) {
		super(model);
		EdtUtil.assertEdt();
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // no dynamic column sizing
		setVisibleRowCount(3);

		// Striped rows: the Apple look and feel takes a client property, while other look and
		// feels that define a striped background get no grid and no cell spacing, so the stripes
		// run unbroken.
		if (Platform2.isAppleLookAndFeel()) {
			// striped table
			putClientProperty("Quaqua.Table.style", "striped");
		}

		else if (UIManager.getColor("Table.backgroundStriped") != null) {
			// striped table
			setIntercellSpacing(new Dimension(0, 0));
			setShowGrid(false);
		}

		// This value is static, so it is measured once and shared by every table. A sample label
		// styled like a cell gives its preferred height plus the row margin; for example a
		// 16-pixel label with margin 1 gives 17.
		if (defaultRowHeight == 0) {
			final JLabel label = new JLabel("XWYJ");
			TableCellStyle.getInstance().apply(label, true, true, false, true, true, false);
			defaultRowHeight = label.getPreferredSize().height + getRowMargin();
		}

		// This only raises the row height, so a taller height that is already set is kept.
		if (getRowHeight() < defaultRowHeight) {
			setRowHeight(defaultRowHeight);
		}

		CopyTableAction.install(this);
	}

	/**
	 * Returns the autoscroll margins around the visible area.
	 */
	public Insets getAutoscrollInsets() {
		final int horizontalMargin = getAutoscrollHorizontalMargin();
		final int verticalMargin = getAutoscrollVerticalMargin();

		final Rectangle r = getVisibleRect();
		// The insets are counted from the table's own edges, so each one adds the part of the
		// table hidden outside the visible rect. For example, with visible y=200, height 300,
		// table height 1000 and margin 40, top is 240 and bottom is 1000-200-300+40 = 540.
		return new Insets(r.y + verticalMargin, r.x + horizontalMargin, getHeight() - r.y - r.height + verticalMargin, getWidth() - r.x - r.width + horizontalMargin);
	}

	/**
	 * Scrolls the table if the given point is in a margin as it is defined by getAutoscrollInsets().
	 */
	public void autoscroll(final Point p) {
		// Autoscroll stays off until setAutoscrollEnabled(true) is called, because the field
		// starts false.
		if (!autoscrollEnabled) {
			return;
		}

		final int horizontalMargin = getAutoscrollHorizontalMargin();
		final int verticalMargin = getAutoscrollVerticalMargin();
		final int rowHeight = getRowHeight();

		final Rectangle r = getVisibleRect();
		// Only one direction moves per call, checked vertical first. Each step is one row height,
		// also for horizontal moves, and is clamped to the table bounds; for example, with r.y=10
		// and row height 17, an upward step stops at 0.
		if (p.y < r.y + verticalMargin) {
			r.y = Math.max(r.y - rowHeight, 0);
		} else if (p.y > r.y + r.height - verticalMargin) {
			r.y = Math.min(r.y + rowHeight, getHeight() - r.height);
		} else if (p.x < r.x + horizontalMargin) {
			r.x = Math.max(r.x - rowHeight, 0);
		}

		else if (p.x > r.x + r.width - horizontalMargin) {
			r.x = Math.min(r.x + rowHeight, getWidth() - r.width);
		}

		else {
			return;
		}

		scrollRectToVisible(r);
	}

	/**
	 * Ignores changes of the focus traversal keys.
	 */
	@Override
	public void setFocusTraversalKeys(final int id, final Set keystrokes) {
	}

	@Override
	protected void configureEnclosingScrollPane() {
		// don't configure the enclosing scroll pane
	}

	@Override
	protected void unconfigureEnclosingScrollPane() {
		// don't unconfigure scroll pane
	}

	@Override
	public TableCellRenderer getDefaultRenderer(final Class columnClass) {
		return null; // renderers come from the model only
	}

	@Override
	public void setModel(final TableModel model) {
		// setTable runs before super.setModel because JTable then rebuilds the columns, and
		// createDefaultColumnsFromModel reaches back into the model for cell widths.
		if (!(model instanceof TableDataModel)) {
			throw new IllegalArgumentException("Model not a QAbstractTableModel");
		}

		((TableDataModel)model).setTable(this);

		super.setModel(model);
	}

	@Override
	protected void processMouseEvent(final MouseEvent e) {
		// Popup-trigger events go only to handlePopupMouse and never reach JTable's own mouse
		// handling.
		if (PopupUtil.isPopupTrigger(this, e)) {
			handlePopupMouse(e);
		} else {
			super.processMouseEvent(e);
		}
	}

	@Override
	public void scrollRectToVisible(final Rectangle aRect) {
		if (selectionInProgress) {
			// During a selection change, the cell's x and width are replaced by the full table
			// width, so scrolling follows the row and does not jump sideways to the cell.
			super.scrollRectToVisible(new Rectangle(0, aRect.y, getWidth(), aRect.height));
		} else {
			super.scrollRectToVisible(aRect);
		}
	}

	@Override
	public void changeSelection(final int rowIndex, final int columnIndex, final boolean toggle, final boolean extend) {
		selectionInProgress = true;
		// finally clears the flag even if the selection change throws, so later scrolls are not
		// left row-only.
		try {
			super.changeSelection(rowIndex, columnIndex, toggle, extend);
		} finally {
			selectionInProgress = false;
		}
	}

	@Override
	public final void setEnabled(final boolean enable) {
		// This also sets the header's state and schedules a deferred refresh.
		setEnabledInternal(enable);

		// an explicitly set enabled state no longer follows the row count
		enableOnRows = false;
	}

	@Override
	public void tableChanged(final TableModelEvent e) { // for the enabled state to show up correct
		super.tableChanged(e);

		updateEnabledState();
	}

	@Override
	public String toString() {
		return super.toString() + " " + getTableModel();
	}

	/**
	 * Starts with an empty renderer table.
	 */
	@Override
	public void createDefaultRenderers() {
		// JTable's own initialization calls this, so an empty table here keeps the class-based
		// standard renderers out.
		defaultRenderersByColumnClass = new Hashtable(0, 0.75f);
	}

	/**
	 * Creates no default editors.
	 */
	@Override
	public void createDefaultEditors() {
	}

	/**
	 * Installs only the UI delegate.
	 */
	@Override
	public void updateUI() {
		setUI((TableUI)UIManager.getUI(this));
	}

	@Override
	protected JTableHeader createDefaultTableHeader() {
		return new TooltipTableHeader(getColumnModel());
	}

	@Override
	public TableCellEditor getCellEditor(final int row, final int column) {
		// The view column is mapped to its model index, because columns can be moved; the row
		// index is passed to the model as a view row.
		final int modelColumn = getColumnModel().getColumn(column).getModelIndex();
		final TableCellEditor editor = ((TableDataModel)getModel()).getCellEditorAt(row, modelColumn);
		Checks.notNull(editor);
		return editor;
	}

	@Override
	public TableCellRenderer getCellRenderer(final int row, final int column) {
		final int modelColumn = getColumnModel().getColumn(column).getModelIndex();
		return ((TableDataModel)getModel()).getCellRendererAt(row, modelColumn);
	}

	@Override
	public final Dimension getPreferredScrollableViewportSize() {
		final Insets insets = getInsets();

		// The height fits visibleRowCount rows, which the constructor sets to 3; with row height
		// 17 and insets 1+1 that gives 53. The width is the sum of the preferred column widths
		// plus the side insets.
		final int height = insets.top + insets.bottom + visibleRowCount * getRowHeight();

		int width = insets.left + insets.right;
		final TableColumnModel columnModel = getColumnModel();
		for (int column = 0; column < columnModel.getColumnCount(); column++) {
			width += columnModel.getColumn(column).getPreferredWidth();
		}

		return new Dimension(width, height);
	}

	/**
	 * Shows the tooltip of the cell renderer below the mouse.
	 */
	@Override
	public final String getToolTipText(final MouseEvent e) {
		final Point point = e.getPoint();
		final int column = columnAtPoint(point);
		final int row = rowAtPoint(point);

		String toolTip = null;

		// The renderer is sized to the cell and the mouse point is shifted into cell coordinates,
		// so a renderer whose tooltip depends on position sees the same geometry as when painted.
		// For example, point (130,40) in a cell at (100,34) becomes (30,6).
		if (column >= 0 && row >= 0) {
			final TableCellRenderer cellRenderer = getCellRenderer(row, column);
			final Component component = prepareRenderer(cellRenderer, row, column);

			if (component instanceof JComponent) {
				final JComponent cellComponent = (JComponent)component;
				final Rectangle cellRect = getCellRect(row, column, false);

				cellComponent.setBounds(cellRect);
				point.translate(-cellRect.x, -cellRect.y);

				final MouseEvent relativeEvent = new MouseEvent(component, e.getID(), e.getWhen(), e.getModifiers(), point.x, point.y, e.getClickCount(), e.isPopupTrigger());

				toolTip = cellComponent.getToolTipText(relativeEvent);
			}
		}

		if (toolTip == null) {
			toolTip = getToolTipText(); // the table's own tooltip
		}

		return toolTip;
	}

	@Override
	public final Point getToolTipLocation(final MouseEvent event) {
		if (getToolTipText(event) == null) {
			return super.getToolTipLocation(event);
		}

		final Point point = event.getPoint();
		final int col = columnAtPoint(point);
		final int row = rowAtPoint(point);
		// The tooltip is anchored 4 pixels in from the hovered cell's left edge and 4 below its
		// bottom, not at the mouse; a cell at (100,34) with height 17 gives (104,55).
		if (col >= 0 && row >= 0) {
			final Rectangle cellRct = getCellRect(row, col, false);
			return new Point(cellRct.x + 4, cellRct.y + cellRct.height + 4);
		}

		return super.getToolTipLocation(event);
	}

	@Override
	public final Component prepareRenderer(final TableCellRenderer renderer, final int row, final int column) {
		final Component component = super.prepareRenderer(renderer, row, column);

		// Every renderer prepared here is passed to the model with its view row and column,
		// whether it is for painting or for a tooltip lookup.
		getTableModel().onComponentClick(component, row, column);

		return component;
	}

	@Override
	public void selectAll() {

		// An empty table returns early, so no selection interval ending at -1 is set.
		if (getRowCount() == 0 || getColumnCount() == 0) {
			return;
		}

		super.selectAll();

		// super.selectAll covers the rows; the column selection is set to every column here.
		getColumnModel().getSelectionModel().setSelectionInterval(0, getColumnCount() - 1);
	}

	@Override
	public final void createDefaultColumnsFromModel() {
		super.createDefaultColumnsFromModel();

		// This runs each time JTable rebuilds columns from the model, so the new columns get
		// header renderers and a width fit again.
		initColumnRenderers();
	}

	@Override
	public final AccessibleContext getAccessibleContext() {
		return null;
	}

	@Override
	public final void processKeyEvent(final KeyEvent e) {
		// The popup opens first, and the key is then still passed on to normal key handling.
		if (PopupUtil.isPopupKey(this, e)) {
			showPopupForSelection();
		}

		super.processKeyEvent(e);
	}

	public PopupMenuProvider getPopupProvider() {
		return popupProvider;
	}

	public void setPopupProvider(final PopupMenuProvider provider) {
		this.popupProvider = provider;
	}

	public void setAutoscrollEnabled(final boolean enable) {
		this.autoscrollEnabled = enable;
	}

	public final void setVisibleRowCount(final int rowCount) {
		this.visibleRowCount = rowCount;
	}

	/**
	 * Returns the model as TableDataModel.
	 */
	public TableDataModel getTableModel() {
		return (TableDataModel)getModel();
	}

	public final void initialize() {
		// Header renderers must exist before any width fit, since getHeaderPreferredWidth asks
		// them. initColumnArray stores view column i as model column i, so it must run before any
		// column is moved.
		initColumnRenderers(); // requires an installed model incl. columns
		initColumnArray();
		initHeaderListener();
	}

	public TableColumn getColumnAt(final int modelColumn) {
		return columnsByModel[modelColumn];
	}

	public void bindAction(final CommandAction action) {
		final KeyStroke accelerator = action.getAccelerator();
		if (accelerator == null) {
			return;
		}

		// Any earlier binding of the same keystroke is removed first, leaving only this action
		// bound, and only while the table has focus. Actions without an accelerator are ignored.
		unregisterKeyboardAction(accelerator);
		registerKeyboardAction(action, accelerator, JComponent.WHEN_FOCUSED);
	}

	public void fitAllColumns(final boolean enforceExactValue) {
		// The thread check runs only outside release builds, but fitColumn and fitVisibleColumn
		// check on every call.
		if (!HashCodes.isReleaseBuild()) {
			EdtUtil.assertEdt();
		}

		for (final Enumeration enu = getColumnModel().getColumns(); enu.hasMoreElements(); ) {
			final TableColumn column = (TableColumn)enu.nextElement();

			fitColumn(column, enforceExactValue);
		}
	}

	public void fitAllColumnsToContent(final boolean enforceExactValue) {
		if (!HashCodes.isReleaseBuild()) {
			EdtUtil.assertEdt();
		}

		for (final Enumeration enu = getColumnModel().getColumns(); enu.hasMoreElements(); ) {
			final TableColumn column = (TableColumn)enu.nextElement();

			fitVisibleColumn(column, enforceExactValue);
		}
	}

	public void fitColumn(final TableColumn column, final boolean enforceExactValue) {
		EdtUtil.assertEdt();

		if (column == null) {
			return;
		}

		final int modelColumn = column.getModelIndex();
		final TableDataModel model = getTableModel();

		// Every row is scanned, and the width is at least 10 pixels. The header's width competes
		// too, and the column margin is added: cells of 40 and 55, a 70-pixel header and margin 1
		// give 71. Unlike fitVisibleColumn, this can also shrink the column.
		int maxWidth = 10; // no fit with zero size
		for (int row = getRowCount(); row-- > 0; ) {
			maxWidth = Math.max(maxWidth, model.getPreferredCellWidth(row, modelColumn, enforceExactValue));
		}

		final int newWidth = Math.max(getHeaderPreferredWidth(column), maxWidth) + getColumnModel().getColumnMargin();
		setColumnWidth(column, newWidth);
	}

	/**
	 * Widens the column to fit the visible rows.
	 */
	public void fitColumnToContent(final TableColumn column) {
		fitVisibleColumn(column, false /* no need for exact values */);
	}

	public void fitVisibleColumn(final TableColumn column, final boolean enforceExactValue) {
		EdtUtil.assertEdt();

		if (column == null) {
			return;
		}

		final Rectangle visibleRect = getVisibleRect();
		// rowAtPoint gives -1 above the first row, so the first row is clamped to 0.
		final int firstRow = Math.max(0, rowAtPoint(new Point(0, visibleRect.y)));
		// lastRow is exclusive; rowAtPoint returns -1 below the last row, so it runs to the last row.
		final int bottomRow = rowAtPoint(new Point(0, visibleRect.y + visibleRect.height - 1));
		final int lastRow = bottomRow < 0 ? getRowCount() : Math.min(getRowCount(), bottomRow + 1);

		final int modelColumn = column.getModelIndex();
		final TableDataModel model = (TableDataModel)getModel();

		int maxWidth = 10; // no fit with zero size
		for (int row = firstRow; row < lastRow; row++) {
			maxWidth = Math.max(maxWidth, model.getPreferredCellWidth(row, modelColumn, enforceExactValue));
		}

		final int newWidth = Math.max(getHeaderPreferredWidth(column), maxWidth) + getColumnModel().getColumnMargin();
		// Visible-row fitting only ever widens a column, never narrows it.
		if (column.getWidth() < newWidth) {
			setColumnWidth(column, newWidth);
		}
	}

	/**
	 * Creates the header renderer for the given column.
	 */
	protected TableCellRenderer createHeaderRenderer(final int modelColumn) {
		return new TableCellIconRenderer();
	}

	/**
	 * Returns true if the event was near a column boundary or the table does not take header clicks.
	 */
	protected boolean handleHeaderMouse(final MouseEvent e) {
		if (!isEnabled() || isEditing()) {
			return true;
		}

		final TableColumnModel columnModel = getColumnModel();
		// The code probes 3 pixels to each side of the click. If the column there differs, the
		// click is on a border. For a column spanning 100–179, a click at 178 reaches column+1 and
		// fits this column, while a click at 101 fits the previous column.
		final int column = columnModel.getColumnIndexAtX(e.getX());

		final int width = 3;

		final int columnBelowRight = columnModel.getColumnIndexAtX(e.getX() + width);
		if (columnBelowRight != column) {
			fitColumnOnDoubleClick(e, columnModel, column);
			return true;
		}

		final int columnBelowLeft = columnModel.getColumnIndexAtX(e.getX() - width);
		if (columnBelowLeft != column) {
			if (column > 0) { // if column found is not first -> then fit previous column instead
				fitColumnOnDoubleClick(e, columnModel, column - 1);
			}

			return true; // for column 0, fit nothing, but consume event anyway
		}

		return false;
	}

	private int getAutoscrollHorizontalMargin() {
		return Math.min(Math.max(2 * getRowHeight(), 20), getWidth() / 3);
	}

	private int getAutoscrollVerticalMargin() {
		return Math.min(Math.max(2 * getRowHeight(), 20), getHeight() / 3);
	}

	private void fitColumnOnDoubleClick(final MouseEvent e, final TableColumnModel columnModel, final int column) {
		// Single clicks on a border are ignored. Shift fits from the visible rows only and only
		// widens; otherwise every row is measured.
		if (e.getClickCount() <= 1) {
			return;
		}

		final TableColumn tableColumn = columnModel.getColumn(column);

		if (e.isShiftDown()) {
			fitVisibleColumn(tableColumn, true);
		} else {
			fitColumn(tableColumn, true);
		}
	}

	private void setColumnWidth(final TableColumn column, final int newWidth) {
		// Because AUTO_RESIZE_OFF stops the table from redistributing widths, setting both the
		// preferred and the current width applies the change at once; revalidation is deferred.
		column.setPreferredWidth(newWidth);
		column.setWidth(newWidth);

		scheduleColumnFit();
	}

	private int getHeaderPreferredWidth(final TableColumn column) {
		final int modelColumn = column.getModelIndex();
		final TableCellRenderer headerRenderer = column.getHeaderRenderer();
		// A header renderer is required; initColumnRenderersForModel installs one on each column
		// before fitAllColumns measures it.
		final Component component = headerRenderer.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, 0, modelColumn);
		return component.getPreferredSize().width;
	}

	private void initColumnRenderers() {
		initColumnRenderersForModel();

		fitAllColumns(false);
	}

	private void initColumnRenderersForModel() {
		final TableColumnModel columnModel = getColumnModel();
		for (int column = columnModel.getColumnCount(); column-- > 0; ) {
			final TableCellRenderer renderer = createHeaderRenderer(column);
			columnModel.getColumn(column).setHeaderRenderer(renderer);
		}
	}

	private void initColumnArray() {
		columnsByModel = new TableColumn[getColumnModel().getColumnCount()];

		for (int column = columnsByModel.length; column-- > 0; ) {
			final TableColumn tableColumn = getColumnModel().getColumn(column);
			columnsByModel[column] = tableColumn;

			final ColumnToggleAction visibilityHandler = new ColumnToggleAction(this, tableColumn);

			// Visibility is asked by the model index, which here equals the view index; hidden
			// columns are still stored in columnsByModel.
			if (!getTableModel().isColumnVisible(column)) {
				visibilityHandler.hideColumn();
			}
		}
	}

	private void initHeaderListener() {
		// With column selection off, clicks select whole rows.
		setColumnSelectionAllowed(false);

		getTableHeader().addMouseListener(new TableClickAdapter(this));
	}

	private void handlePopupMouse(final MouseEvent e) {
		requestFocusInWindow();

		// modifier bits that keep the current selection (1 = shift, 2 = control)
		final int keepSelectionMask = Platform2.isMacOs() ? 1 : 3;

		// Unless a keep-selection modifier is held, a click on an unselected row selects just that
		// row, so the popup acts on it; a click on a selected row keeps a multi-selection. On
		// macOS only shift counts, so a control-click still replaces the selection.
		if ((e.getModifiers() & keepSelectionMask) == 0) {
			final int row = rowAtPoint(e.getPoint());

			if (row >= 0 && !isRowSelected(row)) {
				setRowSelectionInterval(row, row);
			}
		}

		// The event is consumed only when a popup was actually shown.
		if (showPopup(new Rectangle(e.getX(), e.getY(), 1, 1))) {
			e.consume();
		}
	}

	private void showPopupForSelection() {
		final int row = getSelectedRow();
		if (row == -1) {
			return; // no selection
		}

		final int column = getSelectedColumn();
		if (column == -1) {
			return; // no selection
		}

		// The popup is anchored at the lowest selected row and the selected column, with cell
		// spacing included.
		showPopup(getCellRect(row, column, true));
	}

	private boolean showPopup(final Rectangle location) {
		if (popupProvider == null) {
			return false; // no custom popup supported
		}

		final JPopupMenu popupMenu = popupProvider.createPopupMenu();
		if (popupMenu == null) {
			return false; // no custom popup exists for this element
		}

		// The menu is built before this check, but it is shown only if the anchor is inside the
		// visible part of the scrolled table.
		if (!getVisibleRect().intersects(location)) {
			return false;
		}

		popupMenu.show(this, location.x, location.y);

		return true;
	}

	private void setEnabledInternal(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		getTableHeader().setEnabled(isEnabled);

		scheduleColumnFit();
	}

	private void updateEnabledState() {
		if (enableOnRows) {
			final boolean hasRows = getRowCount() > 0;
			setFocusable(hasRows);
			setEnabledInternal(hasRows);
		}
	}

	private void scheduleColumnFit() {
		if (deferredColumnFit == null) {
			deferredColumnFit = new ReleaseTask(this);
			SwingUtilities.invokeLater(deferredColumnFit);
		}
	}

	final void refreshHeaderAndTable() {
		// A table whose header was removed is neither revalidated nor repainted.
		if (getTableHeader() == null) {
			return;
		}

		getTableHeader().revalidate();
		getTableHeader().repaint();

		revalidate();
		repaint();
	}

}
