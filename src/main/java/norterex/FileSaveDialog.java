/*
 * A registration dialog that takes a license file chosen by the user, checks it, copies it over
 * the store's file and has the source import it. Each edit of the path notifies a RefreshListener,
 * and validateSelection sets a message for a missing file, a file that is not a regular file, or
 * the store's own file. On start the store reads the chosen file. A read failure shows an error, a
 * non-null result goes to the source's license panel, and a result without a payload stops before
 * copying. A copy failure shows a debug dialog and leaves the dialog open.
 */
package norterex;

import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;

public final class FileSaveDialog extends LabeledFieldPanel {

  /**
   * Collects mnemonics for the file field and also receives the purchase link button in
   * createButton; it is flushed in createInputComponent.
   */
  private final MnemonicAssigner emptyHolder = MnemonicAssigner.create();
  private final CacheFile fileStore;
  private final ParentWindow owner;
  private final FileChooserField2 filePanel;
  private final ChangeSource2 source;

  public FileSaveDialog(ParentWindow owner, CacheFile fileStore, ChangeSource2 source) {
    super(source.getTitle(), source.getPurchaseNotice());

    this.owner = Checks.notNull(owner);
    this.fileStore = Checks.notNull(fileStore);
    this.source = Checks.notNull(source);

    FileResolver resolver = FileChooserBase.create(null, null, null);
    filePanel = new FileChooserField2(RegisterStrings.getLicenseFileTitle(), resolver, owner);

    getPrimaryLoader().setName(RegisterStrings.getRegisterButton());
    getPrimaryLoader().setEnabled(false);

    setTitle(RegisterStrings.getRegisterTitleFor(source.getProductName()));

    UiUtils.focusLater(filePanel.getComponent());
    filePanel.installDocumentListener();
    filePanel.addListener(new RefreshListener(this));
  }

  @Override
  protected JComponent createInputComponent() {
    filePanel.addTo(emptyHolder);
    emptyHolder.flush();

    FormBuilder builder = new FormBuilder();

    builder.addLabelColumn();
    builder.addGapColumn();
    builder.addFillColumn();

    builder.addRow();
    builder.addRelatedGapRow();
    builder.addRow();

    builder.add(Field2.createLabel(source.getLicenseNotice(), UiFonts.getSystemFont(), 400), 0, 0, 1, 3);
    builder.add(filePanel.getLabel(), 2, 0);
    builder.add(filePanel.getComponent(), 2, 2);

    return builder.build();
  }

  @Override
  protected JButton createButton(ButtonBarBuilder buttonEnabledState) {
    StringTransformer transformer = source.getStore();
    String registerLabel = transformer.transform("register");
    // The purchase link's title depends on whether the store's transformer is enabled.
    String title = transformer.isEnabled() ? RegisterStrings.getPurchaseUpdateTitle() : RegisterStrings.getPurchaseTitle();

    emptyHolder.addButton(buttonEnabledState.createButton(
        new BrowserLink(title, registerLabel, getTitle(), owner),
        DialogOption.OTHER));

    // Only the affirmation button is returned; the cancel button is added to the builder but not
    // returned.
    JButton okButton = buttonEnabledState.createButton(getPrimaryLoader(), DialogOption.AFFIRMATION);
    buttonEnabledState.createButton(getSecondaryLoader(), DialogOption.CANCEL);

    return okButton;
  }

  @Override
  public void markStarted() {
    // Start proceeds only if the primary loader is still enabled after validation.
    validateSelection();
    if (!getPrimaryLoader().isEnabled()) {
      return;
    }

    File file = filePanel.getFile();
    Checks.notNull(file);

    CommandResult current;
    try {
      current = fileStore.readFile(file);
    } catch (Exception ex) {
      Dialogs.showDialog2(getTitle(),
          LicenseStrings3.getInvalidFileMessage(),
          LicenseStrings3.getChooseValidFileMessage(),
          owner);
      return;
    }

    // A null read result skips the license panel and goes straight to copying, while a non-null
    // result without a payload ends the start here.
    if (current != null) {
      source.addLicensePanel(owner, current);
      if (current.getPayload() == null) {
        return;
      }
    }

    try {
      FileUtils2.copyUrl(filePanel.getFile().toURI().toURL(), fileStore.getFile());
      source.importLicense(getTitle(), owner);

      // super.markStarted runs only after both the copy and the import return without an
      // IOException.
      super.markStarted();
    } catch (IOException ex) {
      Dialogs.showDebugDialog(getTitle(), RegisterStrings.getRegisterErrorMessage(),
          RegisterStrings.getDetailsMessage(ex.getMessage()),
          owner);
    }
  }

  final void validateSelection() {
    setValue(computeError(), true);
  }

  private String computeError() {
    File file = filePanel.getFile();
    // For example, a directory path fails isFile and gets the message asking for a valid file.
    if (file == null || !file.isFile()) {
      return LicenseStrings3.getEnterValidFileMessage();
    }
    // Choosing the store's own file is rejected, since the copy step would otherwise copy that
    // file onto itself.
    if (file.equals(fileStore.getFile())) {
      return RegisterStrings.getSameLicenseMessage();
    }

    // Null means the selection has no error.
    return null;
  }

}
