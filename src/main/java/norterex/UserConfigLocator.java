package norterex;

import java.io.File;
import java.io.IOException;

import org.eclipse.jgit.errors.ConfigInvalidException;
import org.eclipse.jgit.storage.file.FileBasedConfig;
import org.eclipse.jgit.util.FS;
import org.eclipse.jgit.util.SystemReader;

/**
 * Resolves path options of the global user config, including
 * paths starting with {@code ~/} or {@code ~user/}.
 */
public class UserConfigLocator {


    //---------------------------------------------------
    // Members
    //---------------------------------------------------

    /**
     * The file of the global configuration.
     */
    private final File configFile;


    //---------------------------------------------------
    // Factory Methods
    //---------------------------------------------------

    /**
     * Returns the locator for the global user config.
     *
     * @return the locator for the global user config
     */
    public static UserConfigLocator getUserConfig() {
        FileBasedConfig config = SystemReader.getInstance().openUserConfig(null, FS.DETECTED);
        return new UserConfigLocator(config.getFile());
    }


    //---------------------------------------------------
    // Constructor
    //---------------------------------------------------

    /**
     * Creates a new instance.
     *
     * @param configFile the file of the global configuration
     */
    private UserConfigLocator(File configFile) {

        this.configFile = configFile;
    }


    //---------------------------------------------------
    // Implementation
    //---------------------------------------------------

    /**
     * Resolves the value of the given config option.
     *
     * @param section the section of the option
     * @param subsection the subsection of the option
     * @param name the name of the option
     * @return if defined the path, otherwise {@code null}
     */
    public File resolveConfigPath(String section, String subsection, String name) {
        try {
            // A missing user config yields null instead of an error.
            if (!this.configFile.isFile()) {
                return null;
            }

            FileBasedConfig config = new FileBasedConfig(this.configFile, FS.DETECTED);
            try {
                config.load();
            }
            catch (ConfigInvalidException e) {
                // Wrapped so that every failure leaves through the single Throwable handler below.
                throw new IOException(e);
            }

            String value = config.getString(section, subsection, name);
            if (value == null) {
                return null;
            }

            // "~/x" resolves against user.home, giving <home>/x.
            if (value.startsWith("~/")) {
                return new File(System.getProperty("user.home"), value.substring(2));
            }

            // "~name/x" resolves to a sibling of the current home directory, for example /home/me
            // with "~bob/x" gives /home/bob/x.
            if (value.startsWith("~") && value.contains("/")) {

                String login = value.substring(1, value.indexOf("/"));
                File parentDir = new File(System.getProperty("user.home")).getParentFile();
                // A home directory at the file system root has no parent, so the path cannot be
                // resolved.
                if (parentDir == null) {
                    return null;
                }

                // The remainder keeps its leading "/", which File treats as a child path.
                return new File(new File(parentDir, login), value.substring(value.indexOf("/")));
            }

            return new File(value);
        }
        catch (Throwable e) {
            // Rethrows checked exceptions, including IOException, unchanged although the method
            // does not declare them.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows the given exception without having to declare it.
     *
     * @param thrown the exception to rethrow
     * @return never returns
     * @throws T always
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception is thrown as is; the return type
        // only lets callers write "throw".
        throw (T)thrown;
    }
}
