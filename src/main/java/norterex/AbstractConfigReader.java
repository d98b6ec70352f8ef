/*
 * Turns the abstract per-type lookups into getters that fall back to a caller's default.
 * Subclasses supply the raw reads. Each public getter calls one of them, and when it throws
 * MissingKeyException, logs the message through logError and returns the default instead. Other
 * ToolExceptions pass through to the caller. Both collection getters go through one helper that
 * refills the caller's collection in place.
 */
package norterex;

import java.util.Collection;

/**
 * Reader implementation based on the SettingsReader interface.
 */
public abstract class AbstractConfigReader
extends SettingsBase
implements
    SettingsReader {

    // abstract

    protected abstract Boolean getBooleanValue(String key) throws ToolException;
    protected abstract Integer getIntegerValue(String key) throws ToolException;
    protected abstract Long getLongValue(String key) throws ToolException;
    protected abstract String getStringValue(String key) throws ToolException;
    protected abstract PanelSettings getObjectValue(String key) throws ToolException;
    protected abstract PanelSettings readValue(String key) throws ToolException;
    protected abstract Collection readCollection(
        String key,
        ObjectFilter type) throws ToolException;

    // constructor

    protected AbstractConfigReader(Options source) {
        super(source);
    }

    // SettingsReader

    public Boolean getBoxedBoolean(String key, Boolean defVal) throws ToolException {
        // A null from getBooleanValue is returned as is; only a missing key yields defVal, unlike
        // getBoolean below.
        try {
            return getBooleanValue(key);
        } catch (MissingKeyException ssx) {
            logError(ssx);
            return defVal;
        }
    }

    public boolean getBoolean(String key, boolean defVal) throws ToolException {
        try {
            Boolean value = getBooleanValue(key);
            // A present key with a null value also falls back to defVal here, because a primitive
            // can't hold null.
            return value != null ? value.booleanValue() : defVal;
        } catch (MissingKeyException ssx) {
            logError(ssx);
            return defVal;
        }
    }

    public Integer getBoxedInteger(String key, Integer defVal) throws ToolException {
        try {
            return getIntegerValue(key);
        } catch (MissingKeyException ssx) {
            logError(ssx);
            return defVal;
        }
    }

    public int getInt(String key, int defVal) throws ToolException {
        try {
            Integer value = getIntegerValue(key);
            return value != null ? value.intValue() : defVal;
        } catch (MissingKeyException ssx) {
            logError(ssx);
            return defVal;
        }
    }

    public Long getBoxedLong(String key, Long defVal) throws ToolException {
        try {
            return getLongValue(key);
        } catch (MissingKeyException ssx) {
            logError(ssx);
            return defVal;
        }
    }

    public long getLong(String key, long defVal) throws ToolException {
        try {
            Long value = getLongValue(key);
            return value != null ? value.longValue() : defVal;
        } catch (MissingKeyException ssx) {
            logError(ssx);
            return defVal;
        }
    }

    public String getString(String key, String defVal) throws ToolException {
        try {
            return getStringValue(key);
        } catch (MissingKeyException ssx) {
            logError(ssx);
            return defVal;
        }
    }

    public final PanelSettings getValue(String key, PanelSettings defVal) throws ToolException {
        try {
            return getObjectValue(key);
        } catch (MissingKeyException ssx) {
            logError(ssx);
            return defVal;
        }
    }

    public final PanelSettings readValue(String key, PanelSettings defVal) throws ToolException {
        try {
            // Calls the one-argument abstract overload, not itself; defVal only covers a missing
            // key.
            return readValue(key);
        } catch (MissingKeyException ssx) {
            logError(ssx);
            return defVal;
        }
    }

    public Collection getCollection(String key, Collection col) throws ToolException {
        // getCollection and readCollection differ only in the filter passed down:
        // TypeRegistry.STRING here, TypeRegistry.OBJECT below.
        return fillCollection(key, col, TypeRegistry.STRING);
    }

    public Collection readCollection(String key, Collection col) throws ToolException {
        return fillCollection(key, col, TypeRegistry.OBJECT);
    }

    /**
     * Protected so subclasses can route missing-key reports elsewhere; by default the message goes
     * to standard error.
     */
    protected void logError(MissingKeyException ssx) {
        System.err.println(ssx.getMessage());
    }

    // private helpers

    private Collection fillCollection(
        String key,
        Collection col,
        ObjectFilter type)
    throws ToolException {
        // A null target is rejected before the key is even looked up.
        if (col == null) {
            throw new ToolException("Collection for key '" + key + "' must not be null.");
        }

        Collection list;
        try {
            list = readCollection(key, type);
        } catch (MissingKeyException ssx) {
            logError(ssx);
            // On a missing key the caller's collection comes back untouched, not cleared; e.g. [a,
            // b] stays [a, b].
            return col;
        }

        // Once the key exists the old contents are dropped, so a null list leaves the collection
        // empty: [a, b] with a null read becomes [].
        col.clear();
        if (list != null) {
            try {
                col.addAll(list);
            } catch (Exception x) {
                throw new ToolException("Invalid type found for '" + key + "'.");
            }
        }

        return col;
    }

}
