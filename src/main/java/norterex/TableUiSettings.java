package norterex;

/**
 * Settings data.
 */
public class TableUiSettings implements PanelSettings {


    /**
     * Registers this class under the name "LogSettings" together with the nested TablePanel
     * config, so both can be serialized.
     */
    public static SettingsMaps createConfig() {

        ClassRegistry config = new ClassRegistry();

        config.registerWithClass(
            "LogSettings", TableUiSettings.class, new TableUiSettingsFactory());

        config.registerAll(TablePanel.createSettingsRegistry());

        return config;
    }

    //---------------------------------------------------
    // Members
    //---------------------------------------------------

    /**
     * The settings of the UI for the logs.
     */
    private TablePanel tableUiSettings;


    //---------------------------------------------------
    // Constructor
    //---------------------------------------------------

    /**
     * Creates a new instance.
     */
    public TableUiSettings() {
        super();
    }

    //---------------------------------------------------
    // Getter and setter
    //---------------------------------------------------

    /**
     * Returns the settings of the UI for the logs.
     *
     * @return the settings of the UI for the logs
     */
    public TablePanel getTableUiSettings() {
        // Created lazily, so callers never get null even when nothing has been read yet.
        if (this.tableUiSettings == null) {
            this.tableUiSettings = new TablePanel();
        }
        return this.tableUiSettings;
    }

    //---------------------------------------------------
    // PanelSettings Implementation
    //---------------------------------------------------

    public void visit(SettingsStore store) throws ToolException {

        // Writes the field directly, not through the getter, so a value that was never created is
        // stored as null.
        store.setValue("tableUiSettings", this.tableUiSettings);
    }


    public void visit(SettingsReader reader) throws ToolException {

        // The current value is passed as the fallback when the key is absent.
        this.tableUiSettings = (TablePanel)reader
            .getValue("tableUiSettings", this.tableUiSettings);
    }


}
