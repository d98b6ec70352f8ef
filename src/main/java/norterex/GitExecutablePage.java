/*
 * Setup page where the user picks the Git executable. initialize confirms with the user when no
 * file is set, and activate verifies the chosen file. A chosen file is checked by a
 * GitVersionCheck run through the modal input panel, and no file sends the dialog on to folder
 * selection.
 */
package norterex;

import java.io.File;

import javax.swing.JComponent;

final class GitExecutablePage extends PanelBase {
  private final ExecutableField executableField;
  private final JComponent panel;
  private final ParentWindow callbacks;
  private final ModalInputPanel runner;

  public GitExecutablePage(ModalInputPanel runner, ParentWindow callbacks) {
    super(SetupStrings.getGitExecutableLabel());
    this.runner = runner;
    // The field must exist before buildPanel runs, because the panel lays out its component; the
    // title comes from the superclass constructor.
    this.executableField = new ExecutableField(getTitle(), callbacks);
    this.panel = buildPanel();
    this.callbacks = callbacks;
  }

  public JComponent getComponent() {
    return panel;
  }

  public void checkExecutable(SetupDialog dialog) throws FormException {
    if (executableField.getFile() == null) {
      // Declining the confirmation throws an empty FormException, which keeps initialize from
      // completing; accepting returns normally with no executable.
      if (!Dialogs.confirm(SetupStrings.getGitExecutableLabel(), "No Git executable specified.", "Git is required to run NorteRex. You may proceed without specifying your Git executable now, however only a very limited set of functions will work in this case. You can configure the Git executable in the Preferences at a later time.", "Proceed", true, callbacks)) {
        throw FormException.empty();
      }
    }
  }

  /**
   * activate cannot throw FormException, so a field error is rethrown as IllegalLineException.
   */
  public void verifyGit(SetupDialog dialog) {
    File file;
    try {
      file = executableField.getFile();
    } catch (FormException e) {
      throw new IllegalLineException(e);
    }
    if (file == null) {
      dialog.selectFolder(file);
    } else {
      GitVersionCheck checker = new GitVersionCheck(file, dialog, callbacks);
      // The version check runs through the modal input panel under the given title, with the
      // dialog passed to the checker.
      runner.requestInput(new String("Checking Git Executable"), checker);
    }
  }

  public void setExecutable(File executable) {
    this.executableField.setFile(executable);
  }

  private JComponent buildPanel() {
    MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();
    // Mnemonics are assigned and flushed before the field is placed in the form.
    executableField.addMnemonics(mnemonicAssigner);
    mnemonicAssigner.flush();

    FormBuilder builder = new FormBuilder();
    // One fill column and three rows: the requirement text in row 0, a related gap in row 1, and
    // the executable field in row 2.
    builder.addFillColumn();
    builder.addRow();
    builder.addRelatedGapRow();
    builder.addRow();
    builder.add(
        Field2.createHtmlLabel(SetupStrings.getGitRequirementMessage(),
        UiFonts.getTextFont(), 500), 0, 0);
    builder.add(executableField.getComponent(), 2, 0);
    return builder.build();
  }

  @Override
  public void activate(BasePagePanel dialog) {
    verifyGit((SetupDialog) dialog);
  }

  @Override
  public void initialize(BasePagePanel dialog) throws FormException {
    checkExecutable((SetupDialog) dialog);
  }
}
