/*
 * Two-page panel for opening a working tree: a GitWorkingTreeStep followed by a ProjectPage. It
 * reports the chosen root file, the selected project and whether the current project is selected,
 * all taken from the ProjectPage. select stores the chosen file for buildNavigation only when
 * moving forward.
 */
package norterex;

import java.io.File;

final class WorkingTreeOpener extends BasePagePanel {
  private final ProjectPage workingTree;

  private File selectedFile;

  public WorkingTreeOpener(final Workspace2 activeRepository,
      final Preferences prefs,
      final RepositoryHolder handler, ParentWindow window) {
    super(new ErrorDisplayHandler(window));
    // prefs is checked before use, and the ProjectPage built below also takes it.
    Checks.notNull(prefs);

    setTitle("Open Working Tree");

    // The pages are added in order, with the Git step first and the project page second.
    addContent(new GitWorkingTreeStep(handler, window));

    this.workingTree = new ProjectPage(activeRepository, prefs);
    addContent(workingTree);
  }

  public File getRootFile() {
    return workingTree.getSelectedFile();
  }

  public Workspace2 getRepository() {
    return workingTree.getSelectedProject();
  }

  public boolean isOpen() {
    return workingTree.isCurrentProjectSelected();
  }

  public File buildNavigation() {
    return selectedFile;
  }

  public void select(File selectedFile, boolean goForward) {
    this.workingTree.setSelectedFile(selectedFile);
    // Moving backward clears the stored file, so buildNavigation returns null until a forward
    // select.
    this.selectedFile = goForward ? selectedFile : null;
  }

  public Workspace2 getWorkingRepository() {
    return workingTree.createProject();
  }
}
