package norterex;

import java.io.File;

import javax.swing.JComponent;

/**
 * Path field for an executable, with a browse button limited to executables; the path, when
 * given, must name an existing file.
 */
final class ExecutableField {
  private final FileChooserField2 pathField;

  public ExecutableField(String label, ParentWindow parentWindow) {
    this.pathField = new FileChooserField2(label, ExecutablePathPanel.createExecutableChooserModel(), parentWindow);
  }

  /**
   * Returns null when the field is empty.
   *
   * @throws FormException if the path does not name an existing file
   */
  public File getFile() throws FormException {
    File file = pathField.getFile();
    if (file != null && !file.isFile()) {
      throw new FormException(pathField, "The specified executable does not exist.",
          "Please specify the full path to an existing executable file.");
    }
    return file;
  }

  public void setFile(File file) {
    pathField.setFile(file);
  }

  public void addMnemonics(MnemonicAssigner assigner) {
    pathField.addTo(assigner);
  }

  public JComponent getComponent() {
    return pathField.getComponent();
  }
}
