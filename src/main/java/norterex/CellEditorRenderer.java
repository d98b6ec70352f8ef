/*
 * A table column that draws each cell as a check icon beside a text label, and also edits that
 * check state. The public constructor builds a second instance, a DelegatingRenderer, as the
 * counterpart that getRenderer hands to the table, while this instance acts as the editor.
 * withValue and setChecked write value and checked into both instances, so the two always agree.
 * The check state is read through isValueSelected, returned as a Boolean by getCellEditorValue,
 * and written back through applyValue to applySelection. The CellEditorProvider methods at the end
 * forward to the TableColumnSpec methods.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class CellEditorRenderer extends JPanel
    implements TableCellEditor, TableCellRenderer, TableColumnSpec, CellEditorProvider {

  /**
   * Four pixels of left padding between the icon and the text, shared by every instance.
   */
  private static final EmptyBorder indentBorder = new EmptyBorder(0, 4, 0, 0);

  private final String name;

  /**
   * Shares value and checked with this instance; withValue and setChecked dereference it without a
   * null check, so they need an instance that has a counterpart.
   */
  private final CellEditorRenderer counterpart;

  private final JLabel iconLabel;

  private final JLabel textLabel;

  private final IconStateProvider iconProvider;

  private final List listeners = new ArrayList();

  private Object value;

  private Boolean checked;

  public MenuContributor getAdditionalMenu() {
    return null;
  }

  protected abstract boolean isValueEditable(Object value);

  protected abstract boolean isValueSelected(Object value);

  protected abstract void applySelection(Object value, boolean selected);

  /**
   * Converts the given cell value to a text.
   */
  protected abstract String toText(Object value);

  protected CellEditorRenderer(String name) {
    this(name, CheckBoxIcons.getInstance(), new JLabel(), null, true);
  }

  CellEditorRenderer(String name, IconStateProvider iconProvider, JLabel textLabel,
      CellEditorRenderer counterpart, boolean createCounterpart) {

    // A counterpart may be passed in or created here, but not both.
    Checks.check(counterpart == null || createCounterpart == false);

    this.iconLabel = new JLabel();
    this.textLabel = textLabel;
    this.name = name;

    this.iconProvider = iconProvider;

    if (createCounterpart) {
      // The new renderer is given this instance and createCounterpart false, so it does not build
      // a counterpart of its own here.
      counterpart = new DelegatingRenderer(this, null, iconProvider, new JLabel(),
          null, false);
    }
    this.counterpart = counterpart;

    this.setLayout(new BorderLayout());
    this.add(this.iconLabel, BorderLayout.WEST);
    this.add(this.textLabel, BorderLayout.CENTER);

    // Only an instance that holds a counterpart registers the click handler on its icon.
    if (this.counterpart != null) {
      this.iconLabel.addMouseListener(new IconToggleHandler(this, iconLabel));
    }
  }

  public final String getColumnName() {
    return this.name;
  }

  public final TableCellRenderer getRenderer() {
    return this.counterpart;
  }

  public final TableCellEditor withValue(Object value) {
    this.value = value;
    this.counterpart.value = value;

    // A null value skips isValueSelected and gives false; otherwise the subclass decides, and both
    // instances get the same Boolean.
    boolean checked = value != null && isValueSelected(value);
    this.checked = checked;
    this.counterpart.checked = checked;

    return this;
  }

  public final Component getTableCellEditorComponent(JTable table, Object value,
      boolean selected, int row, int column) {

    // Queues a TableCellRenderUpdater to run after the current event, then returns the same panel
    // the renderer path builds, with selected false and hasFocus true.
    SwingUtilities.invokeLater(new TableCellRenderUpdater(this, table, value,
        row, column));

    return getTableCellRendererComponent(table, value, false, true, row, column);
  }

  public final boolean isCellEditable(EventObject anEvent) {
    return this.value != null && isValueEditable(this.value);
  }

  public final boolean shouldSelectCell(EventObject anEvent) {
    return true;
  }

  public final boolean stopCellEditing() {
    ChangeEvent event = new ChangeEvent(this);
    // Loops over a copy, so a listener that removes itself during the callback does not disturb
    // the iteration.
    for (Iterator it = new ArrayList(this.listeners).iterator(); it.hasNext();) {
      CellEditorListener l = (CellEditorListener)it.next();
      l.editingStopped(event);
    }
    return true;
  }

  public final void cancelCellEditing() {
    ChangeEvent event = new ChangeEvent(this);
    for (Iterator it = new ArrayList(this.listeners).iterator(); it.hasNext();) {
      CellEditorListener l = (CellEditorListener)it.next();
      l.editingCanceled(event);
    }
  }

  public final void addCellEditorListener(CellEditorListener l) {
    this.listeners.add(l);
  }

  public final void removeCellEditorListener(CellEditorListener l) {
    this.listeners.remove(l);
  }

  public final void applyValue(Object object, Object value) {
    // A value that is not a Boolean fails the cast; null leaves the row object unchanged.
    Boolean selected = (Boolean)value;
    if (selected == null) {
      return;
    }
    applySelection(object, selected.booleanValue());
  }

  public final Object getCellEditorValue() {
    return this.checked;
  }

  /**
   * This method is invoked from both {@link #getTableCellRendererComponent(JTable, Object, boolean,
   * boolean, int, int)} and
   * {@link #getTableCellEditorComponent(JTable, Object, boolean, int, int)}.
   */
  public JComponent getTableCellRendererComponent(JTable table, Object value,
      boolean selected, boolean hasFocus, int row, int column) {

    Object objectValue = value;

    // The icon is drawn as editable only when this is true, the value is non-null and
    // isValueEditable agrees.
    boolean active = table.isEnabled() && isRenderable(objectValue);

    this.textLabel.setText(objectValue != null ? toText(objectValue) : null);

    this.iconLabel.setIcon(this.iconProvider.getIcon(objectValue,
        active && objectValue != null && isValueEditable(objectValue), objectValue != null
        && isValueSelected(objectValue)));
    this.textLabel.setIcon(getIcon(objectValue));

    // (row & 1) == 1 is the odd-row flag, for example true for row 3 and false for row 4.
    TableCellStyle.getInstance().apply(this, active, selected, false, hasFocus,
        table.isFocusOwner(), (row & 1) == 1);

    // The style call sets this panel's colours, and these lines copy them onto both labels so they
    // match the panel.
    Color fg = getForeground();
    Color bg = getBackground();
    this.textLabel.setBorder(indentBorder);
    this.textLabel.setForeground(fg);
    this.textLabel.setBackground(bg);
    this.iconLabel.setBorder(null);
    this.iconLabel.setForeground(fg);
    this.iconLabel.setBackground(bg);

    return this;
  }

  protected Icon getIcon(Object value) {
    Icon icon = null;
    if (value instanceof IconProvider) {
      IconProvider iconProvider = (IconProvider)value;
      icon = iconProvider.getIcon();
    }
    return icon;
  }

  /**
   * Whether the value is rendered as active; returns true unless overridden.
   */
  protected boolean isRenderable(Object value) {
    return true;
  }

  @SuppressWarnings("unchecked")
  public int compareValues(Object x, Object y, boolean row2DiffersFromRow1) {
    // Rows are compared by their toText strings with nulls last, and the result is passed through
    // signedBy together with the flag.
    Comparable xComp = x != null ? (Comparable)toText(x) : null;
    Comparable yComp = y != null ? (Comparable)toText(y) : null;
    return CompareUtils.signedBy(CompareUtils.compareNullsLast(xComp, yComp),
        row2DiffersFromRow1);
  }

  public int getRowSpacing() {
    return 0;
  }

  public final boolean isChecked() {
    // A checked value that was never set reads as false.
    return this.checked != null && this.checked.booleanValue();
  }

  public final void setChecked(boolean checked) {
    this.checked = checked;
    this.counterpart.checked = checked;
  }

  public final boolean hasEditableValue() {
    return this.value != null && isValueEditable(this.value);
  }

  public JLabel getTextLabel() {
    return this.textLabel;
  }

  public final void bindAction(final AutoscrollTable table) {
    final ToggleCellAction backing = new ToggleCellAction(this, table);
    // ActionMap.put replaces any action already bound to "addToSelection" on this table.
    table.getActionMap().put("addToSelection", backing);
  }

  // CellEditorProvider, so a RowTableModel can hold this column: each call hands on to the
  // TableColumnSpec method of the same meaning.

  @Override
  public String getName() {
    return getColumnName();
  }

  public int compare(Object x, Object y, boolean descending) {
    return compareValues(x, y, descending);
  }

  public int computeRowHeight() {
    // For example, a preferred height of 18 and the default spacing of 0 give a row height of 18.
    return getPreferredSize().height + getRowSpacing();
  }

  public PositionMapper getValueProvider() {
    return null;
  }

  public TableCellEditor getCellEditor(Object value) {
    return withValue(value);
  }

  public void setCellValue(Object row, Object value) {
    applyValue(row, value);
  }
}
