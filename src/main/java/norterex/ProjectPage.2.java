/*
 * Dialog page that chooses whether a file opens in a new project or in the current one, with a
 * name field for the new project. onFileChanged drives the state: it enables the current-project
 * option only when a current project exists that does not already hold the file, suggests a unique
 * name, and makes sure an option is selected. Radio changes reach changed, which calls
 * updateEnabled so the name field can be edited only under the new-project choice. validate
 * requires a name while the field is enabled, and createProject builds a Workspace2 only when the
 * new-project option is selected.
 */
package norterex;

import java.io.File;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

final class ProjectPage extends PanelBase<FileSaveDialogModel> implements StatusListener2 {

  private final Workspace2 config;
  private final Preferences projectList;

  private final EditableTextCell nameField;
  private final RadioOption newProjectRadio;
  private final RadioOption currentProjectRadio;

  private final JComponent panel;

  public ProjectPage(Workspace2 config, Preferences projectList) {
    super("Project");
    this.config = config;
    this.projectList = projectList;
    this.nameField = new EditableTextCell(CloneTexts.getProjectNameLabel());

    ButtonGroup group = new ButtonGroup();
    this.newProjectRadio = new RadioOption("Open in new project", group);
    this.newProjectRadio.addListener(this);
    this.currentProjectRadio = new RadioOption("Open in current project", group);
    this.currentProjectRadio.addListener(this);

    // Built once, after all controls exist, because buildPanel registers and lays them out.
    panel = buildPanel();
  }

  public JComponent getComponent() {
    return panel;
  }

  public void changed(ConfigurablePanel source) {
    updateEnabled();
  }

  @Override
  public void validate(FileSaveDialogModel model) throws FormException {
    if (nameField.isEnabled() && nameField.getText() == null) {
      throw new FormException(
          nameField,
          "Please specify a project name.",
          "It is used to identify your project.");
    }
    super.validate(model);
  }

  @Override
  public JComponent getPanel() {
    // Returns the name text field while it is enabled, otherwise the new-project option's
    // component, which Checks.check requires to be enabled.
    if (nameField.isEnabled()) {
      return nameField.getTextField();
    }
    Checks.check(newProjectRadio.isEnabled());
    return newProjectRadio.getToolbar();
  }

  public void onFileChanged(File file) {
    Checks.notNull(file);
    // Without a current project (config null) the current-project option is disabled.
    currentProjectRadio.setEnabled(config != null && !isSameProject(config, file));
    if (newProjectRadio.isEnabled()) {
      nameField.setText(suggestName(file));
    }

    // A selection left on the disabled current-project option falls back to the new-project
    // option, and if neither is selected the new-project option is chosen, so afterwards one
    // option is selected.
    if (!currentProjectRadio.isEnabled() && currentProjectRadio.isSelected()) {
      newProjectRadio.select();
    }

    if (!newProjectRadio.isSelected() && !currentProjectRadio.isSelected()) {
      newProjectRadio.select();
    }

    // Runs last so the name field follows the final selection.
    updateEnabled();
  }

  public boolean isNewProject() {
    return currentProjectRadio.isSelected();
  }

  public Workspace2 createProject() {
    if (!newProjectRadio.isSelected()) {
      return null;
    } else {
      Workspace2 project = new Workspace2();
      project.setName(nameField.getText());
      return project;
    }
  }

  private JComponent buildPanel() {
    // All three controls are registered before flush so their mnemonics are assigned together.
    MnemonicAssigner assigner = MnemonicAssigner.create();
    newProjectRadio.addTo(assigner);
    nameField.addTo(assigner);
    currentProjectRadio.addTo(assigner);
    assigner.flush();

    FormBuilder builder = new FormBuilder();
    builder.addTopGap();
    builder.addLeftColumn();
    builder.addRowGap();
    builder.addColumnGap();
    builder.addSeparator();
    builder.addFiller();
    builder.addSeparator();
    builder.addFiller();
    builder.addSeparator();

    builder.addEditor(newProjectRadio.getToolbar(), 0, 0, 1, 4, true, true, true, false);
    builder.addEditorAt(nameField, 2, 1);
    builder.addEditor(currentProjectRadio.getToolbar(), 4, 0, 1, 4, true, true, true, false);
    return builder.build();
  }

  private void updateEnabled() {
    nameField.setEnabled(newProjectRadio.isSelected());
  }

  private boolean isSameProject(Workspace2 project, File file) {
    return project.getSettings().getProjectFiles().contains(file);
  }

  /**
   * Compares each project's getName3 with the name through CompareUtils.areEqual, scanning the
   * whole project list on each call.
   */
  private boolean isNameTaken(String name) {
    for (Iterator i = projectList.getProjects().iterator(); i.hasNext();) {
      Workspace2 project = (Workspace2) i.next();
      if (CompareUtils.areEqual((Object) project.getName3(), (Object) name)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Starts from the file's name, or the full path when the name is empty as for a root directory,
   * then appends " (2)", " (3)" and so on until the name is free; with "repo" and "repo (2)" taken
   * the result is "repo (3)".
   */
  private String suggestName(File file) {
    String name = file.getName();
    if (StringUtils.isEmpty(name)) {
      name = file.getPath();
    }

    String result = name;

    int count = 2;
    while (isNameTaken(result)) {
      result = name + " (" + count + ")";
      count++;
    }

    return result;
  }

}
