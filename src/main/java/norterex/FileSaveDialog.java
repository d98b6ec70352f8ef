package norterex;

import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Dialog that picks a license file, checks it with the file store, then copies it over the stored
 * file.
 */
public final class FileSaveDialog extends LabeledFieldPanel {

  /**
   * Shared between the content and the buttons so mnemonics across both stay unique; flushed in
   * buildContent.
   */
  private final MnemonicAssigner emptyHolder = MnemonicAssigner.create();
  private final CacheFile fileStore;
  private final ParentWindow owner;
  private final FileChooserField filePanel;
  private final LicenseImportSpec source;

  public FileSaveDialog(ParentWindow owner, CacheFile fileStore, LicenseImportSpec source) {
    super(source.getTitle(), source.getDescription());

    this.owner = Checks.notNull(owner);
    this.fileStore = Checks.notNull(fileStore);
    this.source = Checks.notNull(source);

    FileResolver resolver = FileFilters.create(null, null, null);
    filePanel = new FileChooserField(LicenseFileTexts.getFileLabel(), resolver, owner);

    getOkAction().setText(LicenseFileTexts.getOkText());
    getOkAction().setEnabled(false);

    setTitle(LicenseFileTexts.getTitle(source.getName()));

    filePanel.requestInitialFocus();
    filePanel.addChangeListener(new RefreshListener(this));
  }

  @Override
  protected JComponent buildContent() {
    filePanel.registerMnemonic(emptyHolder);
    emptyHolder.flush();

    FormBuilder builder = new FormBuilder();

    builder.addLabelColumn();
    builder.addGapColumn();
    builder.addFillColumn();

    builder.addRow();
    builder.addGapRow();
    builder.addRow();

    builder.add(Field2.createLabel(source.getHint(), UiFonts.getLabelFont(), 400), 0, 0, 1, 3);
    builder.add(filePanel, 2, 0);

    return builder.build();
  }

  @Override
  protected JButton createButton(ButtonBarBuilder buttonEnabledState) {
    StringTransformer transformer = source.getTransformer();
    String registerLabel = transformer.transform("register");
    String title = transformer.isEnabled() ? LicenseFileTexts.getAlternateLinkText() : LicenseFileTexts.getLinkText();

    emptyHolder.register(buttonEnabledState.addButton(
        new LinkButtonAction(title, registerLabel, getOwnerWindow(), owner),
        DialogOption.OTHER));

    JButton okButton = buttonEnabledState.addButton(getOkAction(), DialogOption.AFFIRMATION);
    buttonEnabledState.addButton(getCancelAction(), DialogOption.CANCEL);

    return okButton;
  }

  @Override
  public void markStarted() {
    // Validates again before acting, since the file may have changed on disk after the last edit.
    validateSelection();
    if (!getOkAction().isEnabled()) {
      return;
    }

    File file = filePanel.getFile();
    Checks.notNull(file);

    CommandResult current;
    try {
      // Any read failure shows an error and keeps the dialog open.
      current = fileStore.readFile(file);
    } catch (Exception ex) {
      Dialogs.showDialog2(getOwnerWindow(),
          LicenseMessages.getReadErrorTitle(),
          LicenseMessages.getReadErrorMessage(),
          owner);
      return;
    }

    // A result is handed to the source first; a result with no payload stops the install. A null
    // result goes on to the copy.
    if (current != null) {
      source.handleResult(owner, current);
      if (current.getPayload() == null) {
        return;
      }
    }

    try {
      // The base method closes the dialog only after a successful copy and the install callback;
      // an IOException keeps it open.
      FileUtils2.copyUrl(filePanel.getFile().toURI().toURL(), fileStore.getFile());
      source.onInstalled(getOwnerWindow(), owner);

      super.markStarted();
    } catch (IOException ex) {
      Dialogs.showDebugDialog(getOwnerWindow(), LicenseFileTexts.getCopyErrorTitle(),
          LicenseFileTexts.getCopyErrorMessage(ex.getMessage()),
          owner);
    }
  }

  final void validateSelection() {
    setValue(computeError(), true);
  }

  /**
   * Returns null when valid. The file must be an existing regular file other than the target,
   * since copying a file onto itself is rejected.
   */
  private String computeError() {
    File file = filePanel.getFile();
    if (file == null || !file.isFile()) {
      return LicenseMessages.getNoFileMessage();
    }
    if (file.equals(fileStore.getFile())) {
      return LicenseFileTexts.getSameFileMessage();
    }

    return null;
  }

}
