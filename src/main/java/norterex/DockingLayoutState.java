/*
 * Stores a docking layout as a single string and persists it through the settings visitor
 * protocol.
 */
package norterex;

/**
 * Persistent state holding a docking layout string.
 */
public class DockingLayoutState implements PanelSettings, LayoutStore {
    /**
     * Registers this class under the name "DockingLayout" with a default factory.
     */
    public static SettingsMaps create() {
        ClassRegistry result=new ClassRegistry();
        result.registerWithClass("DockingLayout",DockingLayoutState.class,new DefaultSettingsFactory2());
        return result;
    }

    private String layoutString;

    /**
     * Returns the layout configuration.
     */
    public String getLayoutString() {
        return layoutString;
    }

    public void setLayoutString(String layoutString) {
        this.layoutString=layoutString;
    }

    /**
     * load and store simply read and write layoutString.
     */
    public String load() {
        return getLayoutString();
    }

    public void store(String layout) {
        setLayoutString(layout);
    }

    public void visit(SettingsStore target) {
        target.setString("layoutString",layoutString);
    }

    /**
     * When no stored value exists, the current string is kept as the default.
     */
    public void visit(SettingsReader source) throws ToolException {
        layoutString=source.getString("layoutString",layoutString);
    }
}
