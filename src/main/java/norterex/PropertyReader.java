package norterex;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reader for property containers.
 */
@SuppressWarnings({"MagicNumber"})
public final class PropertyReader {
    // SimpleDateFormat is not thread-safe, so this shared instance must not be used concurrently.
    public final static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    private final Map values;
    private CompactId parentConfig;

    public PropertyReader() {
        values = new HashMap();
    }

    // information getters

    /**
     * @return the parent configuration, may be <code>null</code>
     */
    public CompactId getParent() {
        return parentConfig;
    }

    // value getters

    /**
     * @return the trimmed, optional string param; returns <code>null</code> if the param doesn't exist
     */
    public String getValue(String key) {
        // Blank values count as absent, so a key set to whitespace falls back to the default.
        return StringUtils.trimToNull((String)values.get(key));
    }

    /**
     * @return the trimmed, mandatory string param
     *
     * @throws AppException2 if the param doesn't exist
     */
    public String getRequiredValue(String key) throws AppException2 {
        final String value = getValue(key);
        if(value == null) {
            throw new AppException2();
        }
        return value;
    }

    /**
     * @return <code>true</code> if the param is an optional "true", <code>false</code> if the param is an optional "false";
     *         otherwise, the default value
     *
     * @throws AppException2 if the optional param exists but is not a valid boolean
     */
    public boolean getBoolean(String key, boolean defaultValue) throws AppException2 {
        String value = getValue(key);
        if(value == null) {
            return defaultValue;
        }
        // Matching ignores case, so "TRUE" and "False" are accepted too.
        value = value.toLowerCase();
        if(value.equals("true")) {
            return true;
        }
        else if(value.equals("false")) {
            return false;
        }
        else {
            throw new AppException2();
        }
    }

    /**
     * @return the optional date param in {@link #DATE_FORMAT} or the default value, if the param doesn't exist
     *
     * @throws AppException2 if the param exists but isn't a valid date
     */
    public Date getDate(String key, Date defaultValue) throws AppException2 {
        final String value = getValue(key);
        if(value == null) {
            return defaultValue;
        }

        try {
            return DATE_FORMAT.parse(value);
        }
        catch(ParseException e) {
            throw new AppException2();
        }
    }

    /**
     * @return the optional integer param or the default value, if the param doesn't exist
     *
     * @throws AppException2 if the param exists but isn't a valid integer
     */
    public Integer getInteger(String key, Integer defaultValue) throws AppException2 {
        final String value = getValue(key);
        if(value == null) {
            return defaultValue;
        }

        try {
            // Decimal only; values such as "0x10" or out-of-range numbers throw AppException2.
            return new Integer(value);
        }
        catch(NumberFormatException e) {
            throw new AppException2();
        }
    }

    // Predefined value support methods

    void setValue(String key, String value) {
        values.put(key, value);
    }

    void setParent(CompactId parentConfig) {
        this.parentConfig = parentConfig;
    }
}
