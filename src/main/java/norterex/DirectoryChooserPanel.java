/*
 * A labeled input dialog with one text field and one selectable option. Each change in the field
 * recomputes the dialog's message through resolveLabel. On start, a name the resolver already
 * knows must be confirmed before the dialog proceeds, and a confirmed overwrite is recorded in
 * accepted. Callers read the text, the option's selected state and that flag through the getters.
 */
package norterex;

import javax.swing.JComponent;

final class DirectoryChooserPanel extends LabeledFieldPanel implements StatusListener2 {

  private final DateOptions browseButton;
  private final EditableTextCell textField;

  private final StringResolver settings;
  private final ParentWindow owner;

  private boolean accepted;

  /**
   * Null text gives the branch-name hint; otherwise the resolver's description is used, with the
   * normalized path as the fallback when there is none.
   */
  public static String resolveLabel(StringResolver settings, String path) {
    if (path == null) {
      return BranchDialogTexts.getBranchNameHint();
    }

    String description = settings.describe(path);
    if (description != null) {
      return description;
    }

    return settings.normalize(path);
  }

  public DirectoryChooserPanel(StringResolver settings, ParentWindow owner) {
    super(BranchDialogTexts.getAddBranchHint(), BranchDialogTexts.getAddBranchPrompt());

    this.settings = settings;
    this.owner = owner;

    textField = new EditableTextCell(BranchDialogTexts.getBranchTitle());
    textField.installDocumentListener();
    textField.addListener(this);

    browseButton = new DateOptions(BranchDialogTexts.getSwitchToBranchTitle());

    setTitle(Platform.getAddBranchTitle());

    getPrimaryLoader().setName(BranchDialogTexts.getAddBranchTitle());
    // The primary button starts disabled.
    getPrimaryLoader().setEnabled(false);
  }

  @Override
  public void changed(ConfigurablePanel panel) {
    // Only events from the text field update the message.
    if (panel == textField) {
      setValue(resolveLabel(settings, textField.getTextOrNull()), true);
    }
  }

  @Override
  protected void onShow() {
    super.onShow();
    textField.activate(false);
  }

  @Override
  protected JComponent createInputComponent() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    textField.addTo(mnemonics);
    browseButton.addTo(mnemonics);
    mnemonics.flush();

    FormBuilder builder = new FormBuilder();
    builder.addLabelColumn();
    builder.addGapColumn();
    builder.addFillColumn();
    builder.addRow();
    builder.addRelatedGapRow();
    builder.addRow();

    builder.addField(textField, 0, 0);
    builder.add(browseButton.getComponent(), 2, 0, 1, 3, true, true, true, false);

    return builder.build();
  }

  @Override
  protected void markStarted() {
    String text = textField.getTextOrNull();
    if (settings.isKnown(text)) {
      // If the user declines, the method returns early, so super.markStarted is skipped and
      // accepted keeps its previous value.
      if (!Dialogs.confirm(getTitle(),
          BranchDialogTexts.getOverwriteMessage(text),
          BranchDialogTexts.getChooseDifferentNameMessage(),
          BranchDialogTexts.getOverwriteButtonText(),
          true,
          owner)) {
        return;
      }

      // accepted is set only here, for a known name the user agreed to overwrite; with unknown
      // names it stays false.
      accepted = true;
    }

    super.markStarted();
  }

  public String getPath() {
    return textField.getTextOrNull();
  }

  public boolean isButtonEnabled() {
    return browseButton.isSelected();
  }

  public boolean isAccepted() {
    return accepted;
  }

}
