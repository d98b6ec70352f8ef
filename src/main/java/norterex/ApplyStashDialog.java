/*
 * Shows a dialog for picking one saved stash and choosing whether to restore the index and whether
 * to drop the stash afterwards. createModel builds the table model and its date and commit-text
 * columns, and createComponent wraps the model's table in a sized scroll pane. The constructor
 * fills the table, selects the first row and loads both checkbox states from the repository
 * options. Selection changes drive the validation message. When the dialog closes, setResult
 * writes the checkbox states back to the same options, so the next dialog opens with the last
 * choices.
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

  private final RowHeightProvider table;
  private final DateOptions restoreIndexCheckBox;
  private final DateOptions dropStashCheckBox;
  private final HasRepository stashSource;

  // **************************************************************************
  // init
  // **************************************************************************

  public static RowHeightProvider createModel(DateFormats dateFormats) {
    DateFormatRenderer dateRenderer = new DateFormatRenderer(dateFormats);
    List valueProviders = new ArrayList();
    valueProviders.add(dateRenderer);
    valueProviders.add(new CommitTextFormatter());
    RowHeightProvider model = RowHeightProvider.create(valueProviders, true);

    final SelectionTable table = SelectionTable.create(model);
    table.toggleColumnSelected(0, false);
    dateRenderer.attach(table);

    return model;
  }

  /**
   * The scroll pane gets two sizes, 200x100 and 450x200, so the stash list stays readable without
   * pushing the checkboxes off screen.
   */
  public static JComponent createComponent(RowHeightProvider model) {
    TableScrollPane wrapper = TableScrollPane.createBare(model.getTable());
    UiUtils.setSizes(wrapper, new Dimension(200, 100), new Dimension(450, 200));
    return wrapper;
  }

  public ApplyStashDialog(List stashList, HasRepository stashSource) {
    super("Apply a previously saved stash", "Select the stash which should be applied to the current working tree.");
    // The list must hold at least one stash; without this, setSelectionInterval(0, 0) below would
    // point at a row that does not exist.
    Checks.check(stashList != null && stashList.size() > 0);

    this.table = createModel(stashSource.getConfig());
    this.restoreIndexCheckBox = new DateOptions("Restore Index");
    this.dropStashCheckBox = new DateOptions("Drop stash after applying");

    this.stashSource = stashSource;

    this.table.setRows(stashList);
    DoubleClickListener.install(this.table.getTable(), getPrimaryLoader());

    ListSelectionModel selectionModel = this.table.getTable().getSelectionModel();
    // The first row is selected before the listener is added, so valueChanged does not fire for
    // this initial selection and no warning appears when the dialog opens.
    selectionModel.setSelectionInterval(0, 0);
    selectionModel.addListSelectionListener(this);
    setTitle(StashTexts.getApplyStashName());
    getPrimaryLoader().setName(StashTexts.getApplyButtonText());

    this.restoreIndexCheckBox.setSelected(stashSource.getRepository3().getRestoreIndex());
    this.dropStashCheckBox.setSelected(stashSource.getRepository3().getDropAfterApplying());
  }

  // **************************************************************************
  // LabeledFieldPanel implementation
  // **************************************************************************

  @Override
  protected JComponent createInputComponent() {
    MnemonicAssigner v = MnemonicAssigner.create();
    this.restoreIndexCheckBox.addTo(v);
    this.dropStashCheckBox.addTo(v);
    v.flush();

    final FormBuilder layout = new FormBuilder();
    layout.addLabelColumn();
    layout.addGapColumn();

    layout.addLabelColumn();
    layout.addFillColumn();

    layout.getRightGap();
    layout.addRelatedGapRow();

    layout.addRow();

    layout.add(createComponent(this.table), 0, 0, 1, 4);

    layout.add(this.restoreIndexCheckBox.getComponent(), 2, 0);
    layout.add(this.dropStashCheckBox.getComponent(), 2, 2);
    return layout.build();
  }

  /**
   * Exactly one selected row clears the message by passing null. Selecting zero rows or two rows
   * shows the prompt instead, because getSelectedRowCount is not 1.
   */
  public void valueChanged(ListSelectionEvent e) {
    setValue(
      table.getTable().getSelectedRowCount() != 1 ? "Select the stash to apply to your working tree." : null, true);
  }

  // **************************************************************************
  // public API
  // **************************************************************************

  @Override
  protected void setResult(int pResult) {
    // The checkbox states are saved for every result code, including a cancel, because no branch
    // here checks pResult.
    super.setResult(pResult);

    ApplyOptions applyOptions = this.stashSource.getRepository3();
    applyOptions.setDropAfterApplying(this.dropStashCheckBox.isSelected());
    applyOptions.setRestoreIndex(this.restoreIndexCheckBox.isSelected());
  }

  /**
   * Each row must be a CommitInfo, so stashList may only contain CommitInfo items; any other row
   * type fails this cast.
   */
  public ObjectIdKey getSelectedStash() {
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
