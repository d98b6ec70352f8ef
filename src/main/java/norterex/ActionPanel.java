/*
 * Edits one file-comparator entry, a file pattern plus one of three modes (built-in compare,
 * external compare, external viewer), next to a table of all entries. applyMode fills the fields
 * from an AltPanel, and buildMode checks them and writes them back; the generic transform and
 * setModel(Object) hooks route to these two. setModel(DefaultPanel) and saveModel move the
 * comparator list between the settings and the table. The three radios share one ButtonGroup and
 * report to changed(), which calls updateEnabled so that only the selected mode's path section and
 * its hint label are enabled.
 */
package norterex;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public final class ActionPanel implements ConfigurableMarker, StatusListener2 {

  /**
   * Placeholders the external-compare arguments must contain; passed to primarySection.validate
   * and shown in primaryPanel's hint text.
   */
  private static final Set excludedModes = CollectionUtils.setOf(AltPanel.leftFileOption, AltPanel.rightFileOption);
  private static final Set emptyModes = CollectionUtils.setOf(AltPanel.fileOption);

  /**
   * Hint labels listing the required placeholders; updateEnabled enables each one together with
   * its section, and buildLayout puts each under its section.
   */
  private final JComponent primaryPanel = Field2.createLabel(CommandMessages.placeholderRequiredMessage(excludedModes), UiFonts.getHintFont());
  private final JComponent secondaryPanel = Field2.createLabel(CommandMessages.placeholderRequiredMessage(emptyModes), UiFonts.getHintFont());

  private final ParentWindow repository;
  private final ViewModel context;
  private final int width;

  private final SelectionController modeList;
  private final EditableTextCell filePicker;
  private final RadioOption firstRadio;
  private final RadioOption secondRadio;
  private final RadioOption thirdRadio;
  private final ExecutablePathPanel primarySection;
  private final ExecutablePathPanel secondarySection;

  private final JComponent panel;

  /**
   * width limits hint label width: buildContent's title label gets it in full, and the wildcard
   * help in buildLayout gets width - 100.
   */
  public ActionPanel(ParentWindow repository, ViewModel context, int width) {
    this.repository = Checks.notNull(repository);
    this.context = Checks.notNull(context);
    this.width = width;

    filePicker = new EditableTextCell(FileCompareStrings.getFilePatternLabel());

    final ButtonGroup buttonGroup = new ButtonGroup();
    firstRadio = new RadioOption(FileCompareStrings.getBuiltInComparatorLabel(), buttonGroup);
    secondRadio = new RadioOption(FileCompareStrings.getExternalComparatorLabel(), buttonGroup);
    thirdRadio = new RadioOption(FileCompareStrings.getExternalViewerLabel(), buttonGroup);

    primarySection = new ExecutablePathPanel(repository);
    // Each section's extra field gets a popup of the placeholder actions that suit its mode.
    fillPrimaryMenu(primarySection.getExtraField());

    secondarySection = new ExecutablePathPanel(repository);
    fillSecondaryMenu(secondarySection.getExtraField());

    // Columns of the comparator table, each bound to this panel.
    List list = new ArrayList();
    list.add(new DisplayNameColumn(this, FileCompareStrings.getFilePatternLabel()));
    list.add(new BranchLabelColumn(this, CommandMessages.commandLabel()));
    list.add(new RevisionNameColumn(this, CommandMessages.argumentsLabel()));
    modeList = SelectionController.fromList(list);

    firstRadio.addListener(this);
    secondRadio.addListener(this);
    thirdRadio.addListener(this);

    firstRadio.select();

    updateEnabled();

    // Built last because buildLayout assigns mnemonics to components that must already exist.
    panel = buildLayout();
  }

  public JComponent getView() {
    return panel;
  }

  public void close() {
    filePicker.activate(true);
  }

  /**
   * Only the chosen mode's section is loaded from mode.getExternalFileCompare(); the other section
   * is reset to its default placeholders. Auto compare leaves both sections as they are.
   */
  public void applyMode(AltPanel mode) {
    filePicker.setText(mode.getFilePattern());

    if (mode.isAutoCompare()) {
      firstRadio.select();
    } else if (mode.isExternalCompare()) {
      secondRadio.select();
      primarySection.loadSettings(mode.getExternalFileCompare());
      resetSecondary();
    } else {
      thirdRadio.select();
      secondarySection.loadSettings(mode.getExternalFileCompare());
      resetPrimary();
    }

    updateEnabled();
  }

  /**
   * The pattern check and the selected section's validation run before mode is created or changed,
   * so a failure leaves the caller's mode as it was. A null mode yields a new AltPanel.
   */
  public AltPanel buildMode(AltPanel mode) throws FormException {
    if (filePicker.getTextOrNull() == null)
      throw new FormException(filePicker, FileCompareStrings.getFilePatternPrompt());
    if (secondRadio.isSelected()) {
      primarySection.validate(true, excludedModes);
    } else if (thirdRadio.isSelected()) {
      secondarySection.validate(true, emptyModes);
    }

    if (mode == null)
      mode = new AltPanel();
    mode.setFilePattern(filePicker.getTextOrNull());

    // Only the selected section's settings are saved into the shared external-compare object; the
    // unselected section's fields are ignored.
    if (firstRadio.isSelected()) {
      mode.setAutoCompare();
    } else if (secondRadio.isSelected()) {
      mode.setExternalCompare();
      primarySection.saveSettings(mode.getExternalFileCompare());
    } else {
      Checks.check(thirdRadio.isSelected());
      mode.setTextCompare();
      secondarySection.saveSettings(mode.getExternalFileCompare());
    }

    return mode;
  }

  /**
   * Clears the pattern and resets both sections; the selected radio stays as it was.
   */
  public void refresh() {
    filePicker.setText(null);
    resetPrimary();
    resetSecondary();
  }

  public ObservableList getController() {
    return modeList.getItems();
  }

  /**
   * Events from any other source are ignored.
   */
  public void changed(ConfigurablePanel source) {
    if (source == firstRadio || source == secondRadio || source == thirdRadio)
      updateEnabled();
  }

  /**
   * Unlike setModel(DefaultPanel), this shows the settings' own list rather than a copy. It
   * selects the first row only when the list has entries.
   */
  public void showSelection(DefaultPanel listEdit) {
    ObservableList list = listEdit.getComparatorList();
    modeList.setSelection(list);
    if (list.size() > 0)
      modeList.getTable().setRowSelectionInterval(0, 0);
  }

  /**
   * The list sits in a scroll pane preferring 180x120 pixels, below a title help label and an
   * unrelated-gap row.
   */
  public JComponent buildContent(MnemonicAssigner buttonListener) {
    final KeyNavigationView listPanel = new KeyNavigationView(modeList, this,  repository, context);
    final TableScrollPane listScrollPane = TableScrollPane.create(listPanel.getProject());
    listScrollPane.setPreferredSize(new Dimension(180, 120));

    final JComponent component = listPanel.createPanel(listScrollPane, buttonListener);

    final FormBuilder layoutBuilder = new FormBuilder();
    layoutBuilder.addFillColumn();

    layoutBuilder.add(Field2.createLabel(FileCompareStrings.getComparatorsHelp(), UiFonts.getTitleFont(), width), layoutBuilder.addRow(), 0);

    layoutBuilder.addUnrelatedGapRow();
    layoutBuilder.add(component, layoutBuilder.getRightGap(), 0);

    return layoutBuilder.build();
  }

  public void onDetached(DefaultPanel listEdit) {
  }

  private void resetSecondary() {
    secondarySection.getPathField().setText(null);

    // The viewer default argument is the single file placeholder.
    String label = AltPanel.fileOption.getPlaceholder();
    secondarySection.getExtraField().setText(label);
  }

  private void resetPrimary() {
    primarySection.getPathField().setText(null);

    // The compare default argument is the left placeholder and the right placeholder, separated by
    // one space.
    String text = AltPanel.leftFileOption.getPlaceholder() + ' ' + AltPanel.rightFileOption.getPlaceholder();
    primarySection.getExtraField().setText(text);
  }

  /**
   * Each section and its hint label follow their own radio, so for example choosing the second
   * radio enables the primary section and disables the secondary one.
   */
  private void updateEnabled() {
    boolean secondSelected = secondRadio.isSelected();
    primarySection.setEnabledState(secondSelected);
    primaryPanel.setEnabled(secondSelected);

    boolean thirdSelected = thirdRadio.isSelected();
    secondarySection.setEnabledState(thirdSelected);
    secondaryPanel.setEnabled(thirdSelected);
  }

  private JComponent buildLayout() {
    // Components register in visual order, top to bottom; flush runs after all of them are
    // registered.
    final MnemonicAssigner ex = MnemonicAssigner.create();
    filePicker.addTo(ex);
    firstRadio.addTo(ex);
    secondRadio.addTo(ex);
    primarySection.applyTheme(ex);
    thirdRadio.addTo(ex);
    secondarySection.applyTheme(ex);
    ex.flush();

    // Sub-grid for the pattern: label, gap and fill columns, with content rows 0 and 2 around a
    // related gap. The wildcard help goes in row 2 under the fill column.
    FormBuilder filerLayout = new FormBuilder();
    filerLayout.addLabelColumn();
    filerLayout.addGapColumn();
    filerLayout.addFillColumn();
    filerLayout.addRow();
    filerLayout.addRelatedGapRow();
    filerLayout.addRow();

    filerLayout.addField(filePicker, 0, 0);
    filerLayout.add(Field2.createLabel(ExternalToolStrings.wildcardHelp(), UiFonts.getHintFont(), width - 100), 2, 2);

    // Columns are indent 0, label 1, gap 2, fill 3, gap 4 and label 5. The rows are added so that
    // content rows fall on even indexes 0 to 18 and gap rows on odd ones.
    FormBuilder layoutBuilder = new FormBuilder();

    layoutBuilder.addIndentColumn();
    layoutBuilder.addLabelColumn();
    layoutBuilder.addGapColumn();
    layoutBuilder.addFillColumn();
    layoutBuilder.addGapColumn();
    layoutBuilder.addLabelColumn();

    layoutBuilder.addRow();
    layoutBuilder.addRelatedGapRow();
    layoutBuilder.addRow();
    layoutBuilder.addUnrelatedGapRow();
    layoutBuilder.addRow();
    layoutBuilder.addRelatedGapRow();
    layoutBuilder.addRow();
    layoutBuilder.addRelatedGapRow();
    layoutBuilder.addRow();
    layoutBuilder.addRelatedGapRow();
    layoutBuilder.addRow();
    layoutBuilder.addUnrelatedGapRow();
    layoutBuilder.addRow();
    layoutBuilder.addRelatedGapRow();
    layoutBuilder.addRow();
    layoutBuilder.addRelatedGapRow();
    layoutBuilder.addRow();
    layoutBuilder.addRelatedGapRow();
    layoutBuilder.addRow();

    layoutBuilder.add(filerLayout.build(), 0, 0, 1, 6);
    // The radio toolbars, like the pattern sub-grid, span all six columns.
    layoutBuilder.add(firstRadio.getToolbar(), 2, 0, 1, 6, true, true, true, false);
    layoutBuilder.add(secondRadio.getToolbar(), 4, 0, 1, 6, true, true, true, false);

    // Each field row has its label in column 1, its component in fill column 3 and its decorator
    // in column 5.
    layoutBuilder.add(primarySection.getPathField().getLabel(), 6, 1);
    layoutBuilder.add(primarySection.getPathField().getComponent(), 6, 3, 1, 1, false, true, false, true);
    layoutBuilder.add(primarySection.getPathField().getDecoratorComponent(), 6, 5);

    layoutBuilder.add(primarySection.getExtraField().getLabel(), 8, 1);
    layoutBuilder.add(primarySection.getExtraField().getComponent(), 8, 3, 1, 1, false, true, false, true);
    layoutBuilder.add(primarySection.getExtraField().getDecoratorComponent(), 8, 5);

    // The hint spans columns 3 to 5, under the primary fields.
    layoutBuilder.add(primaryPanel, 10, 3, 1, 3);

    layoutBuilder.add(thirdRadio.getToolbar(), 12, 0, 1, 6, true, true, true, false);

    layoutBuilder.add(secondarySection.getPathField().getLabel(), 14, 1);
    layoutBuilder.add(secondarySection.getPathField().getComponent(), 14, 3, 1, 1, false, true, false, true);
    layoutBuilder.add(secondarySection.getPathField().getDecoratorComponent(), 14, 5);

    layoutBuilder.add(secondarySection.getExtraField().getLabel(), 16, 1);
    layoutBuilder.add(secondarySection.getExtraField().getComponent(), 16, 3, 1, 1, false, true, false, true);
    layoutBuilder.add(secondarySection.getExtraField().getDecoratorComponent(), 16, 5);

    layoutBuilder.add(secondaryPanel, 18, 3, 1, 3);

    return layoutBuilder.build();
  }

  /**
   * Left and right file placeholders first, then each side's encoding and title placeholders, in
   * separator-divided groups.
   */
  private static void fillPrimaryMenu(MenuPanel colorSelector) {
    JPopupMenu menu = new JPopupMenu();
    PopupUtil.addItem(menu, AltPanel.leftFileOption.getAction());
    PopupUtil.addItem(menu, AltPanel.rightFileOption.getAction());
    menu.addSeparator();
    PopupUtil.addItem(menu, AltPanel.leftEncodingOption.getAction());
    PopupUtil.addItem(menu, AltPanel.leftTitleOption.getAction());
    menu.addSeparator();
    PopupUtil.addItem(menu, AltPanel.rightEncodingOption.getAction());
    PopupUtil.addItem(menu, AltPanel.rightTitleOption.getAction());

    colorSelector.setPopupMenu(menu);
  }

  /**
   * The viewer offers only the single file placeholder.
   */
  private static void fillSecondaryMenu(MenuPanel colorSelector) {
    JPopupMenu menu = new JPopupMenu();
    PopupUtil.addItem(menu, AltPanel.fileOption.getAction());

    colorSelector.setPopupMenu(menu);
  }

  /**
   * A model that is not an AltPanel fails the cast with ClassCastException.
   */
  public Object transform(Object model) throws FormException {
    return buildMode((AltPanel)model);
  }

  public void setModel(Object model) {
    applyMode((AltPanel)model);
  }

  /**
   * Shows a copy of the settings' comparator list, so the settings change only on saveModel.
   */
  public void setModel(DefaultPanel settings) {
    ObservableList list = new ObservableList();
    list.addAll(settings.getComparatorList());
    modeList.setSelection(list);
  }

  /**
   * Puts the edited comparators, in their order, into the settings' list.
   */
  public void saveModel(DefaultPanel settings) {
    ObservableList target = settings.getComparatorList();
    target.clear();
    target.addAll(getController());
  }

}
