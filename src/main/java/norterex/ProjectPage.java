/*
 * Page that decides where a chosen file opens: in a new named project, in the stored project whose
 * root paths contain the file, or in the current workspace. setSelectedFile decides which of the
 * three radios are enabled, repairs or picks a selection and suggests a unique name. Radio changes
 * arrive in changed(), which enables the name field only while "new project" is selected. validate
 * checks the name before delegating to the base class. getSelectedProject, createProject and
 * isCurrentProjectSelected then read the outcome.
 */
package norterex;

import java.io.File;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

final class ProjectPage extends PanelBase implements StatusListener2 {
    private final Workspace2 workspace;
    private final Preferences projectStore;

    private final EditableTextCell nameField;
    private final RadioOption newProjectRadio;
    private final RadioOption existingProjectRadio;
    private final RadioOption currentProjectRadio;
    private final JComponent panel;

    /**
     * Null until setSelectedFile is called.
     */
    private File selectedFile;
    /**
     * The first stored project listing the file as a root path, or null.
     */
    private Workspace2 matchingProject;

    public ProjectPage(Workspace2 workspace, Preferences projectStore) {
        super("Project");
        this.workspace = workspace;
        this.projectStore = projectStore;
        this.nameField = new EditableTextCell(CloneTexts.getProjectNameLabel());

        final ButtonGroup group = new ButtonGroup();

        this.newProjectRadio = new RadioOption("Open in new project", group);
        this.newProjectRadio.addListener(this);
        this.existingProjectRadio = new RadioOption("Open existing project", group);
        this.existingProjectRadio.addListener(this);
        this.currentProjectRadio = new RadioOption("Open in current project", group);
        this.currentProjectRadio.addListener(this);
        this.panel = buildPanel();
    }

    public JComponent getComponent() {
        return this.panel;
    }

    @Override
    public void changed(ConfigurablePanel panel) {
        updateNameEnabled();
    }

    /**
     * The name is required only while its field is enabled, that is, with "new project" selected.
     * The base class is reached through super.initialize. The override of initialize below calls
     * back into validate, and the super call keeps this from recursing.
     */
    public void validate(BasePagePanel manager) throws FormException {
        if (this.nameField.isEnabled() && this.nameField.getTextOrNull() == null) {
            throw new FormException(this.nameField,
                    "Please specify a project name.", "It is used to identify your project.");
        }

        super.initialize(manager);
    }

    /**
     * Picks the component that should take focus: the name field for a new project, otherwise the
     * selected current-project radio, otherwise the existing-project radio, which must then be
     * enabled.
     */
    @Override
    public JComponent getPanel() {
        if (this.nameField.isEnabled()) {
            return this.nameField.getTextField();
        }
        if (this.currentProjectRadio.isSelected()) {
            return this.currentProjectRadio.getToolbar();
        }

        Checks.check(this.existingProjectRadio.isEnabled());
        return this.existingProjectRadio.getToolbar();
    }

    public void setSelectedFile(File file) {
        Checks.notNull(file);

        this.selectedFile = file;
        this.matchingProject = findProjectFor(file);
        // "New" and "existing" are enabled in exactly opposite cases, so exactly one of them is
        // always available. "Current" needs a workspace that does not already have the file among
        // its roots.
        this.newProjectRadio.setEnabled(this.matchingProject == null);
        this.existingProjectRadio.setEnabled(this.matchingProject != null);
        this.currentProjectRadio.setEnabled(this.workspace != null && !matchesFile(this.workspace, file));

        if (this.newProjectRadio.isEnabled()) {
            this.nameField.setText(suggestProjectName(file));
        }

        // If the selected radio has just become disabled, the selection moves to an enabled one.
        // "New" hands over to "existing" and the reverse. "Current" falls back to "new" when
        // possible, otherwise to "existing", which the opposite-enabling rule guarantees is
        // enabled.
        if (!this.newProjectRadio.isEnabled() && this.newProjectRadio.isSelected()) {
            this.existingProjectRadio.select();
        } else if (!this.existingProjectRadio.isEnabled() && this.existingProjectRadio.isSelected()) {
            this.newProjectRadio.select();
        } else if (!this.currentProjectRadio.isEnabled() && this.currentProjectRadio.isSelected()) {
            if (this.newProjectRadio.isEnabled()) {
                this.newProjectRadio.select();
            } else {
                Checks.check(this.existingProjectRadio.isEnabled());
                this.existingProjectRadio.select();
            }
        }

        // With nothing selected, "current" is preferred only when it is enabled and its workspace
        // has no roots yet. Enabled implies a non-null workspace, so the short-circuit protects
        // the getSettings call.
        if (!this.newProjectRadio.isSelected() && !this.existingProjectRadio.isSelected() && !this.currentProjectRadio.isSelected()) {
            if (this.currentProjectRadio.isEnabled() && this.workspace.getSettings().getRootPaths().isEmpty()) {
                this.currentProjectRadio.select();
            } else if (this.newProjectRadio.isEnabled()) {
                this.newProjectRadio.select();
            } else {
                Checks.check(this.existingProjectRadio.isEnabled());
                this.existingProjectRadio.select();
            }
        }

        updateNameEnabled();
    }

    /**
     * Returns the selected project or null if none.
     */
    public Workspace2 getSelectedProject() {
        return this.existingProjectRadio.isSelected() ? this.matchingProject : null;
    }

    public File getSelectedFile() {
        return this.selectedFile;
    }

    public boolean isCurrentProjectSelected() {
        // Also requires the radio to be enabled, so a stale selection on a disabled radio reads as
        // false.
        return this.currentProjectRadio.isEnabled() && this.currentProjectRadio.isSelected();
    }

    /**
     * Returns the new project or null if none.
     */
    public Workspace2 createProject() {
        if (!this.newProjectRadio.isSelected()) {
            return null;
        }

        // Only an in-memory Workspace2 carrying the typed name is built here; nothing is added to
        // projectStore.
        final Workspace2 result = new Workspace2();
        result.setName(this.nameField.getTextOrNull());
        return result;
    }

    private JComponent buildPanel() {
        // Mnemonics are assigned across all four controls at once and flushed before layout, so no
        // two of them share a key.
        final MnemonicAssigner assigner = MnemonicAssigner.create();
        this.newProjectRadio.addTo(assigner);
        this.nameField.addTo(assigner);
        this.existingProjectRadio.addTo(assigner);
        this.currentProjectRadio.addTo(assigner);
        assigner.flush();

        final FormBuilder builder = new FormBuilder();
        builder.addIndentColumn();
        builder.addLabelColumn();
        builder.addGapColumn();
        builder.addFillColumn();
        // Seven rows: four content rows with related gaps between them, one for each radio and one
        // for the name field under "new project".
        builder.addRow();
        builder.addRelatedGapRow();
        builder.addRow();
        builder.addRelatedGapRow();
        builder.addRow();
        builder.addRelatedGapRow();
        builder.addRow();
        builder.getCenterGap(50);

        builder.add(this.newProjectRadio.getToolbar(), 0, 0, 1, 4, true, true, true, false);
        builder.addField(this.nameField, 2, 1);

        builder.add(this.existingProjectRadio.getToolbar(), 4, 0, 1, 4, true, true, true, false);

        builder.add(this.currentProjectRadio.getToolbar(), 6, 0, 1, 4, true, true, true, false);

        return builder.build();
    }

    private void updateNameEnabled() {
        this.nameField.setEnabled(this.newProjectRadio.isSelected());
    }

    private Workspace2 findProjectFor(File file) {
        // File equality is used, which compares abstract paths, so a differently spelled path to
        // the same directory does not match.
        for (Workspace2 candidate : (List<Workspace2>) this.projectStore.getProjects()) {
            if (matchesFile(candidate, file)) {
                return candidate;
            }
        }

        return null;
    }

    private boolean matchesFile(Workspace2 candidate, File file) {
        return candidate.getSettings().getRootPaths().contains(file);
    }

    private boolean isNameTaken(String name) {
        for (Workspace2 project : (List<Workspace2>) this.projectStore.getProjects()) {
            if (CompareUtils.areEqual(project.getName3(), name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses the file's name, or its whole path when the name is empty, as for a filesystem root.
     * Numbers then count up from 2 until the name is free, compared exactly: with "repo" and "repo
     * (2)" taken, the result is "repo (3)".
     */
    private String suggestProjectName(File file) {
        String baseName = file.getName();
        if (StringUtils.isEmpty(baseName)) {
            baseName = file.getPath();
        }

        String suggestion = baseName;
        int counter = 2;
        while (isNameTaken(suggestion)) {
            suggestion = baseName + " (" + counter + ")";
            counter++;
        }

        return suggestion;
    }

    @Override
    public void initialize(BasePagePanel manager) throws FormException {
        validate(manager);
    }
}
