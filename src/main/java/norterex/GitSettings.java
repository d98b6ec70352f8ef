/*
 * Holds the Git executable location and whether the built-in SSH client should be used, and moves
 * both to and from a settings store under the keys gitExe and useOwnSshClient. A changed flag,
 * true at the start and raised again whenever a different executable is assigned, lets callers
 * detect edits and then clear the flag with setChanged.
 */
package norterex;

import java.io.File;

public final class GitSettings implements PanelSettings {
    private File gitExecutable;

    private boolean useOwnSshClient;

    public static boolean isOwnSshSupported() {
        // Supported on Windows or wherever Platform2 reports the Unix file separator.
        return Platform2.isWindows() || Platform2.isUnixFileSeparator();
    }

    //
    // Temporary state.
    //

    private transient boolean changed = true;

    public File getGitExecutable() {
        return gitExecutable;
    }

    public void setGitExecutable(File gitExecutable) {
        // Assigning a file that CompareUtils.areEqual judges equal leaves changed untouched.
        if (CompareUtils.areEqual(this.gitExecutable, gitExecutable)) {
            return;
        }
        this.gitExecutable = gitExecutable;
        changed = true;
    }

    public boolean isOwnSshEnabled() {
        // A stored true still yields false on an unsupported platform.
        return isOwnSshSupported() && useOwnSshClient;
    }

    public void setUseOwnSshClient(boolean useOwnSshClient) {
        this.useOwnSshClient = useOwnSshClient;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void visit(SettingsStore store) {
        SettingsHelper.putFile(store, "gitExe", gitExecutable);
        store.setBoolean("useOwnSshClient", useOwnSshClient);
    }

    public void visit(SettingsReader reader) throws ToolException {
        // The current values serve as defaults, so a missing key leaves that field as it was.
        gitExecutable = SettingsHelper.getFile(reader, "gitExe", gitExecutable);
        useOwnSshClient = reader.getBoolean("useOwnSshClient", useOwnSshClient);
    }
}
