package norterex;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;

/**
 * Provides directory locations of an application installation.
 * <p>
 * Call {@link #findAppRoot()} to obtain the application root directory.
 * Call {@link #create(java.io.File, java.io.File, java.io.File, java.io.File)} to create directory locations which differ from default.
 * Call {@link #forProduct(String, String, String)} to create standard directory locations.
 */
public class AppDirectories {
    /**
     * Directory that contains version agnostic installer files.
     */
    private final File installDir;

    /**
     * Directory that contains default settings and resources.
     */
    private final File defaultDir;

    /**
     * Directory that contains preferences files.
     */
    private final File settingsDir;

    /**
     * Directory that contains cache files.
     */
    private final File cacheDir;

    /**
     * Locates the `app root` which is the directory that contains the `lib` and `bin` directory.
     *
     * @return the located `app root` directory
     */
    public static File findAppRoot() {
        // A null code source means this class was not loaded from a file: URL, and no directory
        // can be derived from it.
        File codeSource = findCodeSourceFile();
        if (codeSource == null) {
            throw new InternalError("Can't determine class source."); //NON-NLS
        }
        File appRoot;
        // A jar file sits in lib (or Java on macOS), and the app root is that folder's parent; a
        // class directory is handled by the branches below.
        if (codeSource.isFile()) {
            File parent = codeSource.getParentFile();
            if (parent == null) {
                throw new InternalError("Can't determine parent file."); //NON-NLS
            }
            // If the jar is not in the expected folder, its own directory is taken as the app root
            // and returned directly.
            if (Platform2.isMacOs() ? !"Java".equalsIgnoreCase(parent.getName()) : !"lib".equalsIgnoreCase(parent.getName())) { //NON-NLS
                return parent;
            }
            appRoot = parent.getParentFile();
        } else if (codeSource.getAbsolutePath().endsWith("production\\sc-application")) { //NON-NLS
            appRoot = codeSource.getParentFile().getParentFile().getParentFile();
        } else {
            // Any other class directory is assumed to be five levels below the app root.
            appRoot = codeSource.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        }
        if (appRoot == null) {
            throw new InternalError("Can't determine appRoot."); //NON-NLS
        }
        return appRoot;
    }

    /**
     * Creates a {@link AppDirectories} instance which consists of all given directories.
     *
     * @param installDir  the directory that contains version agnostic installer files
     * @param defaultDir  the directory that contains default settings and resources
     * @param settingsDir the directory that contains preferences files
     * @param cacheDir    the directory that contains cache files
     * @return    a new instance
     */
    public static AppDirectories create(File installDir, File defaultDir, File settingsDir, File cacheDir) {
        return new AppDirectories(installDir, defaultDir, settingsDir, cacheDir);
    }

    /**
     * Creates a {@link AppDirectories} instance which defaults to the standard product directories.
     * <p>
     * This calls {@link #findAppRoot()} to obtain the {@link #installDir} and {@link #defaultDir} directories.
     * <p>
     * The {@link #settingsDir} is taken from the {@code productId.home} system property if it is defined.
     * The {@link #cacheDir} is the parent of {@link #settingsDir} if no such property is defined, otherwise {@link #settingsDir} itself.
     *
     * @param productId    used as base directory name for settings files. System
     *                     property {@code 'productId.home'} is used to override the settings
     *                     directory. The cache directory is derived from settings directory.
     *                     For example "norterex" results in a base directory "~/.norterex".
     * @param productKey   the product's key
     * @param settingsFile the name of the settings directory inside the user's configuration directory.
     * @return the {@link AppDirectories} instance
     */
    public static AppDirectories forProduct(String productId, String productKey, String settingsFile) {
        // The default settings path must be computed before resolveHome, which publishes it as the
        // home property when no override exists.
        File appRoot = findAppRoot();
        File default_ = new File(appRoot, "default");
        File settingsFile_ = makeConfigFile(productId, productKey, settingsFile);
        File settingsDir = resolveHome(productId, settingsFile_);
        // Without an override the settings dir equals settingsFile_, so the cache is its parent;
        // e.g. ~/.norterex/<settingsFile> gives cache ~/.norterex. With an override both share the
        // override dir.
        File cacheDir = parentIfSame(settingsDir, settingsFile_);
        return new AppDirectories(appRoot, default_, settingsDir, cacheDir);
    }

    /**
     * Finds the default product specific directory in the user's home directory which contains the settings and cache directories.
     *
     * @param productId  The product id, e. g. "norterex"
     * @param productKey The product key, e. g. "NorteRex"
     * @return The product specific directory in the user's home directory.
     */
    public static File getUserConfigDir(String productId, String productKey) {
        if (Platform2.isWindows()) {
            // APPDATA is read only on Java 1.5 or later; otherwise Windows falls through to the
            // dot directory in the user's home.
            String appData = JavaVersion.isJava15OrLater() ? System.getenv("APPDATA") : null; //NON-NLS
            if (appData != null) {
                File appDataDir = new File(appData);
                // A relative or nonexistent APPDATA value is ignored and the home fallback below
                // is used.
                if (appDataDir.isAbsolute() && appDataDir.isDirectory()) {
                    return new File(appDataDir, "examplesoft/" + productKey);   //NON-NLS
                }
            }
        } else if (Platform2.isMacOs()) {
            return new File(System.getProperty("user.home"), "Library/Preferences/" + productKey); //NON-NLS
        }
        // For example productId "norterex" gives ~/.norterex; this also serves Windows when
        // APPDATA is unusable.
        return new File(System.getProperty("user.home"), '.' + productId);     //NON-NLS
    }

    /**
     * Checks if the user has requested an alternate location for the settings and cache directories.
     */
    public static File getHomeOverride(String propertyPrefix) {
        // Returns null when the property is unset or when its variables cannot be expanded.
        String homeName = System.getProperty(propertyPrefix + ".home", null);
        if (homeName == null) {
            return null;
        }

        File appRoot = findAppRoot();
        try {
            // The installation path is published as a global system property before expansion so
            // the home value can reference it as a variable.
            System.getProperties().put(propertyPrefix + ".installation", appRoot.getAbsolutePath());
            homeName = VariableExpander.expand(homeName, VariableExpander.toMap(System.getProperties()));
            return new File(homeName);
        } catch (ParseException ignored) {
            ;
        }
        return null;
    }

    /**
     * The values are stored as given, without null checks.
     */
    private AppDirectories(File installDir, File defaultDir, File settingsDir, File cacheDir) {
        this.installDir = installDir;
        this.defaultDir = defaultDir;
        this.settingsDir = settingsDir;
        this.cacheDir = cacheDir;
    }

    /**
     * Returns the directory that contains version agnostic installer files.
     *
     * @return the install directory
     */
    public File getInstallDir() {
        return installDir;
    }

    /**
     * Returns the directory that contains default settings and resources.
     *
     * @return the default directory
     */
    public File getDefaultDir() {
        return defaultDir;
    }

    /**
     * Returns the directory that contains preferences files.
     *
     * @return the settings directory
     */
    public File getSettingsDir() {
        return settingsDir;
    }

    /**
     * Returns the directory that contains cache files.
     *
     * @return the cache directory
     */
    public File getCacheDir() {
        return cacheDir;
    }

    private static File resolveHome(String productId, File settingsFile) {
        String propertyName = productId + ".home";                         //NON-NLS
        File home = getHomeOverride(productId);
        if (home != null) {
            return home;
        }
        // Records the chosen default as the home property so later readers of productId.home see
        // the same path.
        System.setProperty(propertyName, settingsFile.getAbsolutePath());
        return settingsFile;
    }

    private static File parentIfSame(File settingsDir, File settingsFile) {
        return settingsDir.equals(settingsFile)
            ? settingsDir.getParentFile()
            : settingsDir;
    }

    private static File makeConfigFile(String productId, String productKey, String configFileName) {
        File settingsDir = getUserConfigDir(productId, productKey);
        return new File(settingsDir, configFileName);
    }

    private static File findCodeSourceFile() {
        // Only file: URLs give a usable path; any other protocol returns null, and findAppRoot
        // rejects that.
        URL url = AppDirectories.class.getProtectionDomain().getCodeSource().getLocation();
        try {
            if (!CompareUtils.areEqual(url.getProtocol(), "file")) {
                return null;
            }
            // URL paths are percent-encoded, e.g. a space arrives as %20, so decoding is needed
            // before building a File.
            String path = URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8"); //NON-NLS
            return new File(path);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected to
            // occur.
            throw new IllegalLineException(e);
        }
    }
}
