/*
 * Holds an optional project setting as a commit tree node that is its own commit and has no
 * children or ref info. empty() leaves the project null, and the name accessors then return an
 * empty string. The project is stored under the key "project", and reading it back passes the
 * current project as the default.
 */
package norterex;

public final class ProjectHolder
        implements CommitTreeNode {

    private NamedSetting project;

    public static ProjectHolder empty() {
        return new ProjectHolder();
    }

    public static ProjectHolder of(NamedSetting project) {
        return new ProjectHolder(project);
    }

    private ProjectHolder() {
    }

    private ProjectHolder(NamedSetting project) {
        this.project = project;
    }

    public FolderNode getChildren() {
        return null;
    }

    public ProjectHolder getCommit() {
        return this;
    }

    public SortedProjects getRefInfo() {
        return null;
    }

    @Override
    public String toString() {
        // On an instance created by empty(), the project is null, so an empty string is returned.
        return this.project == null ? "" : this.project.getName3();
    }

    public NamedSetting getProject() {
        return this.project;
    }

    public String getProjectName() {
        return this.project == null ? "" : this.project.getName3();
    }

    public void visit(SettingsStore target) throws ToolException {
        target.setValue("project", this.project);
    }

    public void visit(SettingsReader source) throws ToolException {
        this.project = (NamedSetting) source.getValue("project", this.project);
    }
}
