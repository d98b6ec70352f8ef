package norterex;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts directory specific file manager.
 *
 *
 * @see ConflictSolver
 */
public final class DirectoryOpener implements PanelSettings {
    public static final SettingKey DIRECTORY_PATH = new SettingKey("directoryPath", "Directory Path");

    private FileStarter starter;

    public static SettingsMaps createRegistry() {
        ClassRegistry registry = new ClassRegistry();
        registry.registerWithClass("DirectoryCommand", DirectoryOpener.class, new SessionProviderFactory());
        return registry;
    }

    public FileStarter getStarter() {
        // Created lazily with a platform default: explorer on Windows, /usr/bin/open on macOS, and
        // no command elsewhere.
        if (starter == null) {
            starter = new FileStarter();

            if (Platform2.isWindows()) {
                configureExplorer(starter);
            } else if (Platform2.isMacOs()) {
                starter.setCommand("/usr/bin/open");
                // The ${directoryPath} placeholder is filled from the map built by buildVariables.
                starter.setParameters("${directoryPath}");
            }
        }
        return starter;
    }

    public void open(File file, TaskRunner2 taskExecutor, ParentWindow parent) {
        // The directory is passed on only when the target is itself a directory; for a file it is
        // null.
        File directory = file.isDirectory()
            ? file
            : null;
        new ConflictSolver(getStarter(), buildVariables(file), "Opening Directory", directory, taskExecutor, parent).open();
    }

    private Map buildVariables(File file) {
        Map ret = new HashMap();
        // Stores the absolute path under the directoryPath key used in the starter parameters.
        DIRECTORY_PATH.putInto(file.getAbsolutePath(), ret);
        return ret;
    }

    private static void configureExplorer(FileStarter starter) {
        starter.setCommand("explorer.exe");                                                       //NON-NLS
        // The path follows explorer's /e, switch without a space.
        starter.setParameters("/e,${directoryPath}");  //NON-NLS
    }

    /**
     * Called to store this instance into the specified {@link SettingsStore}.
     *
     * @param store The {@link SettingsStore}.
     * @throws ToolException if something goes wrong.
     */
    public void visit(SettingsStore store) throws ToolException {
        // Goes through getStarter so the platform default is stored even if none was loaded.
        store.setValue("fileStarter", getStarter());
    }

    /**
     * Called to restore this instance from the specified {@link SettingsReader}.
     *
     * @param reader The {@link SettingsReader}.
     * @throws ToolException if something goes wrong.
     */
    public void visit(SettingsReader reader) throws ToolException {
        // A missing value leaves starter null, and getStarter then recreates the default.
        starter = (FileStarter) reader.getValue("fileStarter", (PanelSettings)null);

        // migrate old preferences
        if (starter != null
            && "cmd.exe".equals(starter.getCommand())
            && "/c start cmd.exe".equals(starter.getParameters())) {
            configureExplorer(starter);
        }
    }
}
