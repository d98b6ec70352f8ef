/*
 * Read side of the settings store: each getter takes an entry name and a default value. Primitive
 * and boxed variants exist for booleans, integers and longs, the boxed ones accepting null as
 * default; panel settings and collections each have a get and a read form. Every method may throw
 * ToolException.
 */
package norterex;

import java.util.Collection;

public interface SettingsReader extends Options {

    Boolean getBoxedBoolean(String name, Boolean defaultValue)
            throws ToolException;

    boolean getBoolean(String name, boolean defaultValue)
            throws ToolException;

    Integer getBoxedInteger(String name, Integer defaultValue)
            throws ToolException;

    int getInt(String name, int defaultValue) throws ToolException;

    Long getBoxedLong(String name, Long defaultValue)
            throws ToolException;

    long getLong(String name, long defaultValue) throws ToolException;

    String getString(String name, String defaultValue)
            throws ToolException;

    PanelSettings getValue(String entryName,
            PanelSettings defaultValue) throws ToolException;

    PanelSettings readValue(String entryName,
            PanelSettings defaultValue) throws ToolException;

    Collection getCollection(String entryName, Collection defaultValue)
            throws ToolException;

    Collection readCollection(String entryName,
            Collection defaultValue) throws ToolException;

}
