/*
 * Holds the pages of a clone-style dialog and the state shared between them. There are three
 * pages: a source tab, a local directory page and a project page. setFile and setFileFromFilter
 * fill in the directory page, record the chosen path as currentFileType and switch to that page.
 * Validity and the resulting project both come from the project page.
 */
package norterex;

import java.io.File;

final class FileSaveDialogModel extends BasePagePanel {
  private final ProjectPage workspacePanel;
  private final LocalDirectoryPage fileChooserField;
  private final ParentWindow frame;
  private final PageContext context;

  /**
   * Set by setFile and setFileFromFilter; it stays null until one of them runs.
   */
  private AbsolutePath currentFileType;
  /**
   * Changed only through setCurrentFile, which also pushes it to the project page.
   */
  private File currentFile;

  public FileSaveDialogModel(File repositoryPath,
                                Workspace2 pathSettings,
                                Preferences preferences,
                                GitExecutable operationService,
                                TaskHandler taskRunner,
                                PageContext context,
                                ParentWindow frame) {
    super(new ErrorDisplayHandler(frame));

    Checks.notNull(preferences);

    this.frame = frame;
    this.context = context;
    setTitle(CloneTexts.getCloneAction());
    // The first page is activated before any page is added below.
    this.activateItem(PageFactory.firstPage());

    // create all pages
    this.addContent(new CloneSourceTab(repositoryPath, operationService, taskRunner,
                                          context.getPathHolder(), context.getOptions(),
                                          this, frame));
    this.fileChooserField = new LocalDirectoryPage(context.getPathHolder(), frame);
    this.addContent(this.fileChooserField);

    workspacePanel = new ProjectPage(pathSettings, preferences);
    this.addContent(this.workspacePanel);
  }

  // internal methods

  public void setFile(File targetDirectory) {
    this.fileChooserField.updatePathFields(targetDirectory);
    this.currentFileType = AbsolutePath.fromFile(targetDirectory);
    this.activateItem(this.fileChooserField);
  }

  /**
   * A null result is ignored and leaves the state unchanged.
   */
  public void setFileFromFilter(Named filterResult) {
    File targetDirectory;
    int lastSlashIndex;

    if (filterResult == null) {
      return;
    }

    this.currentFileType = AbsolutePath.fromEntry(filterResult);

    // Only the part after the last '/' is kept and placed beside the holder's current file.
    // Example: path "a/b/repo" with holder file /tmp/x/old gives /tmp/x/repo. With no holder file
    // or no parent, it gives the relative file "repo".
    lastSlashIndex = this.currentFileType.getPath().lastIndexOf("/");
    if (lastSlashIndex > -1) {
      String fileName;

      fileName = this.currentFileType.getPath().substring(lastSlashIndex + 1);
      targetDirectory = this.context.getPathHolder().getFile();
      if (targetDirectory == null || targetDirectory.getParentFile() == null) {
        targetDirectory = new File(fileName);
      } else {
        targetDirectory = new File(targetDirectory.getParentFile(), fileName);
      }
      this.fileChooserField.updatePathFields(targetDirectory);
    }
    // Even without a '/', currentFileType has been replaced and the directory page is shown, but
    // its path fields are not touched.
    this.activateItem(this.fileChooserField);
  }

  public File getCurrentFile() {
    return currentFile;
  }

  public void setCurrentFile(File file) {
    this.currentFile = file;
    this.workspacePanel.setSelectedFile(file);
  }

  /**
   * The model counts as valid only while the project page reports a selected project.
   */
  public boolean isValid() {
    return this.workspacePanel.isCurrentProjectSelected();
  }

  // accessing

  public ParentWindow getFrame() {
    return this.frame;
  }

  public AbsolutePath getCurrentFileType() {
    return this.currentFileType;
  }

  public Workspace2 getPathSettings() {
    // An existing project chosen on the page, else the new one it names.
    Workspace2 existing = this.workspacePanel.getSelectedProject();
    // Each call may create a new project when nothing is selected, so callers should not call it
    // repeatedly expecting the same instance.
    return existing != null ? existing : this.workspacePanel.createProject();
  }

}
