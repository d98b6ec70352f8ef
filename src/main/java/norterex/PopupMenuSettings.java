package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

/**
 * Settings of popup menu.
 */
public final class PopupMenuSettings implements PanelSettings {


    /**
     * The logger for this class.
     */
    private static final TraceLogger logger = ServiceLocator.find("smartsvn.settings");


    //---------------------------------------------------
    // Members
    //---------------------------------------------------

    /**
     * The default popup menu contents.
     */
    private final ProjectMenu defaults;

    /**
     * The popup menu for directories.
     */
    private Menu directoryMenu;

    /**
     * The popup menu for files.
     */
    private Menu fileMenu;


    //---------------------------------------------------
    // Factory Methods
    //---------------------------------------------------

    /**
     * Loads the settings from the given file.
     * If the file does not exist or there is an error reading the settings,
     * default settings are returned.
     *
     * @param file the settings file
     * @param types the file types to support
     * @param defaults the default popup menu contents
     * @return the loaded settings or default settings in case of an error
     */
    public static PopupMenuSettings load(File file, Set types, ProjectMenu defaults) {

        try {
            // Any read error falls through to the default settings below.
            return (PopupMenuSettings)XmlSerializer.convert(
                XmlSerializer.readFile(file), createConfig(defaults), DescriptionXmlErrorHandler.getInstance());
        }
        catch (ToolException e) {
            // Corrupt files are reported together with the types, and the defaults are used.
            ErrorReports.recordCorruptFile(e, file, logger, types);
        }
        catch (AppException e) {
            ErrorReports.recordCorruptFile(e, file, logger, types);
        }
        catch (FileNotFoundException e) {
            ErrorReports.logFileNotFound(e, file, logger);
        }

        return new PopupMenuSettings(defaults);
    }


    //---------------------------------------------------
    // Constructor
    //---------------------------------------------------

    /**
     * Creates a new instance.
     *
     * @param defaults the default popup menu contents
     */
    PopupMenuSettings(ProjectMenu defaults) {

        this.defaults = defaults;
    }


    //---------------------------------------------------
    // Getter/Setter
    //---------------------------------------------------

    /**
     * Returns the popup menu for directories.
     *
     * @return the popup menu for directories
     */
    public Menu getDirectoryPopupMenu() {
        if (this.directoryMenu == null) {
            // A missing or invalid menu is created lazily, so the getters never return null.
            this.directoryMenu = WindowMenus.createDirectoryMenu();
        }
        return this.directoryMenu;
    }

    /**
     * Returns the popup menu for files.
     *
     * @return the popup menu for files
     */
    public Menu getFilePopupMenu() {
        if (this.fileMenu == null) {
            this.fileMenu = WindowMenus.createFileMenu();
        }
        return this.fileMenu;
    }


    //---------------------------------------------------
    // Other Methods
    //---------------------------------------------------

    /**
     * Saves the settings in the given settings file.
     *
     * @param file the settings file
     * @throws IOException if the save operation fails
     */
    public void save(File file) throws IOException {

        try {
            // Null defaults are enough for writing, since the factory is only used when reading.
            XmlSerializer.writeFile(
                XmlSerializer.readTree(this, "UiSettings", createConfig(null)), file, "UTF-8");
        }
        catch (ToolException e) {
            // A serializer failure is not reported as an IOException but handled by the checks
            // helper.
            Checks.failWith(e);
        }
    }

    /**
     * Creates the config for de/ser of the settings.
     *
     * @param defaults the default popup menu contents
     * @return the config for de/ser of the settings
     */
    private static SettingsRegistry createConfig(ProjectMenu defaults) {

        ClassRegistry config = new ClassRegistry();

        config.registerWithClass(
            "UiPreferences", PopupMenuSettings.class, new OwnerBoundFactory(defaults));

        Menu.registerTypes(config);

        return config;
    }

    /**
     * Returns the menu for a menu name.
     *
     * @param menuName the name to look for
     * @param types    the types to validate the menu against
     * @param store    the store to get the value from
     * @return the menu for a menu name or {@code null} if no valid menu is stored for that name
     * @throws ToolException if accessing the store fails
     */
    private static Menu readMenu(String menuName, Set types, SettingsReader store) throws ToolException {

        // A menu that fails validation against the types is dropped, as if it were absent.
        Menu menu = (Menu)store.getValue(menuName, (PanelSettings)null);
        return ((menu == null) || (menu.findAction(types) != null)) ? null : menu;
    }


    //---------------------------------------------------
    // PanelSettings Implementation
    //---------------------------------------------------

    public void visit(SettingsStore store) throws ToolException {

        store.setValue("directoryPopupMenu", getDirectoryPopupMenu());
        store.setValue("filePopupMenu", getFilePopupMenu());
    }


    public void visit(SettingsReader store) throws ToolException {

        // Dropped menus come back later as fresh menus from the getters.
        this.directoryMenu = readMenu("directoryPopupMenu", this.defaults.getDirectoryTypes(), store);
        this.fileMenu = readMenu("filePopupMenu", this.defaults.getFileTypes(), store);
    }
}
