/*
 * Four view filter flags for a file panel, saved to settings and loaded back under fixed keys.
 * Recursion, unversioned files and unchanged files are shown by default; ignored files are hidden.
 */
package norterex;

public final class ViewOptions implements PanelSettings {

    private boolean viewRecursive = true;
    private boolean viewUnversionedFiles = true;
    private boolean viewUnchangedFiles = true;
    private boolean viewIgnoredFiles;

    public boolean getViewRecursive() {
        return viewRecursive;
    }

    public void setViewRecursive(boolean value) {
        viewRecursive = value;
    }

    public boolean getViewIgnoredFiles() {
        return viewIgnoredFiles;
    }

    public void setViewIgnoredFiles(boolean value) {
        viewIgnoredFiles = value;
    }

    public boolean getViewUnversionedFiles() {
        return viewUnversionedFiles;
    }

    public void setViewUnversionedFiles(boolean value) {
        viewUnversionedFiles = value;
    }

    public boolean getViewUnchangedFiles() {
        return viewUnchangedFiles;
    }

    public void setViewUnchangedFiles(boolean value) {
        viewUnchangedFiles = value;
    }

    /**
     * These keys must match the ones read back.
     */
    public void visit(SettingsStore store) {
        store.setBoolean("viewRecursive", viewRecursive);
        store.setBoolean("viewIgnoredFiles", viewIgnoredFiles);
        store.setBoolean("viewUnversionedFiles", viewUnversionedFiles);
        store.setBoolean("viewUnchangedFiles", viewUnchangedFiles);
    }

    /**
     * Fields are set one by one as they are read, so a ToolException partway leaves the earlier
     * flags updated and the later ones as they were.
     */
    public void visit(SettingsReader reader) throws ToolException {
        // Each current value is passed as the default, so a key missing from storage keeps the
        // field as it is; for example, a fresh instance without a stored viewIgnoredFiles stays
        // false.
        viewRecursive = reader.getBoolean("viewRecursive", viewRecursive);
        viewIgnoredFiles = reader.getBoolean("viewIgnoredFiles", viewIgnoredFiles);
        viewUnversionedFiles = reader.getBoolean("viewUnversionedFiles", viewUnversionedFiles);
        viewUnchangedFiles = reader.getBoolean("viewUnchangedFiles", viewUnchangedFiles);
    }
}
