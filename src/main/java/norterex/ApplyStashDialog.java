/*
 * Shows a dialog for choosing one saved stash from a table of dates and commit texts, plus two
 * checkboxes: restore the index, and drop the stash after applying. The constructor fills the
 * table, selects the first row and loads both checkboxes from the stash source's apply options.
 * The selection listener shows a prompt whenever other than exactly one row is selected. onResult
 * writes the checkbox states back to those options. Callers then read the chosen commit id and the
 * two flags through the getters.
 */
package norterex;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ApplyStashDialog extends LabeledFieldPanel implements ListSelectionListener {

  // **************************************************************************
  // fields
  // **************************************************************************

  private final ItemTableModel table;
  private final DateOptions restoreIndexCheckBox;
  private final DateOptions dropStashCheckBox;
  private final StashSource stashSource;

  // **************************************************************************
  // init
  // **************************************************************************

  public static ItemTableModel createModel(DateFormats dateFormats) {
    // The date renderer is created before the table exists and is linked to it after
    // SelectionTable.create, since it needs a table that is only built from this model.
    DateFormatRenderer dateRenderer = new DateFormatRenderer(dateFormats);
    List valueProviders = new ArrayList();
    valueProviders.add(dateRenderer);
    valueProviders.add(new CommitTextFormatter());
    ItemTableModel model = ItemTableModel.create(valueProviders, true);

    final SelectionTable table = SelectionTable.create(model);
    table.toggleColumnSelected(0, false);
    dateRenderer.setTable(table);

    // Only the model is returned; the table stays reachable through model.getTable(), which
    // createComponent and the dialog both use.
    return model;
  }

  public static JComponent createComponent(ItemTableModel model) {
    TableScrollPane wrapper = TableScrollPane.createBare(model.getTable());
    UiUtils.setSizes(wrapper, new Dimension(200, 100), new Dimension(450, 200));
    return wrapper;
  }

  public ApplyStashDialog(List stashList, StashSource stashSource) {
    super("Apply a previously saved stash", "Select the stash which should be applied to the current working tree.");
    // A null or empty list fails this check, so the dialog always opens with at least one row,
    // which lets row 0 be selected below.
    Checks.check(stashList != null && stashList.size() > 0);

    this.table = createModel(stashSource.getFormats());
    this.restoreIndexCheckBox = new DateOptions("Restore Index");
    this.dropStashCheckBox = new DateOptions("Drop stash after applying");

    this.stashSource = stashSource;

    this.table.setItems(stashList);
    // Double-clicking a row runs the OK action, the same as pressing the button.
    DoubleClickListener.install(this.table.getTable(), getOkAction());

    ListSelectionModel selectionModel = this.table.getTable().getSelectionModel();
    // Row 0 is selected before this dialog is attached as listener, so the initial selection does
    // not pass through valueChanged.
    selectionModel.setSelectionInterval(0, 0);
    selectionModel.addListSelectionListener(this);
    setDialogTitle(StashTexts.applyStashTitle());
    getOkAction().setText(StashTexts.applyButtonText());

    // Both checkboxes start from the stored apply options; onResult writes them back.
    this.restoreIndexCheckBox.setSelected(stashSource.getApplyOptions().isRestoreIndex());
    this.dropStashCheckBox.setSelected(stashSource.getApplyOptions().isDropAfterApplying());
  }

  // **************************************************************************
  // LabeledFieldPanel implementation
  // **************************************************************************

  @Override
  protected JComponent createInputComponent() {
    // Mnemonics for both checkboxes are assigned in one pass and committed by flush before the
    // layout uses the components.
    MnemonicAssigner v = MnemonicAssigner.create();
    this.restoreIndexCheckBox.addTo(v);
    this.dropStashCheckBox.addTo(v);
    v.flush();

    final FormBuilder layout = new FormBuilder();
    layout.addColumn();
    layout.addColumnGap();

    layout.addColumn();
    layout.addFillColumn();

    layout.addFillRow();
    layout.addRowGap();

    layout.addRow();

    // Read as row then column, the grid has three rows (fill, gap, plain) and four columns. The
    // table takes row 0 across all four columns, and the checkboxes share row 2 in columns 0 and
    // 2, with the gap column between them.
    layout.add(createComponent(this.table), 0, 0, 1, 4);

    layout.add(this.restoreIndexCheckBox.getComponent(), 2, 0);
    layout.add(this.dropStashCheckBox.getComponent(), 2, 2);
    return layout.build();
  }

  public void valueChanged(ListSelectionEvent e) {
    // setValue gets a prompt unless exactly one row is selected, in which case it gets null. For
    // example, selecting two rows brings the prompt back, and reducing to one clears it.
    setValue(
      table.getTable().getSelectedRowCount() != 1 ? "Select the stash to apply to your working tree." : null, true);
  }

  // **************************************************************************
  // public API
  // **************************************************************************

  @Override
  protected void onResult(int pResult) {
    // The options are stored after the base handling whatever pResult is, so the checkbox states
    // are saved for every result.
    super.onResult(pResult);

    ApplyOptions applyOptions = this.stashSource.getApplyOptions();
    applyOptions.setDropAfterApplying(this.dropStashCheckBox.isSelected());
    applyOptions.setRestoreIndex(this.restoreIndexCheckBox.isSelected());
  }

  public ObjectIdKey getSelectedStash() {
    // The single selected item is cast to CommitInfo; only its commit id is handed out.
    CommitInfo info = (CommitInfo)TableSelections.selectedItem(this.table.getTable());
    return info.getCommitId();
  }

  public boolean isRestoreIndex() {
    return this.restoreIndexCheckBox.isSelected();
  }

  public boolean isDropAfterApply() {
    return this.dropStashCheckBox.isSelected();
  }
}
