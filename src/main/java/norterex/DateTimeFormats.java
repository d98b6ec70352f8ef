/*
 * Holds a configurable date pattern and time pattern and lazily builds three cached DateFormat
 * objects from them: date only, time only, and a date-time format that joins the two patterns with
 * a space. A pattern left unset is filled on first use from the JVM's SHORT-style format through
 * DateUtil.patternFor. Each setter clears every cache built from the pattern it changes. The two
 * visit methods save and restore only the raw pattern strings.
 */
package norterex;

import java.text.DateFormat;

public class DateTimeFormats implements PanelSettings, DateFormats {
    
    /**
     * Returns a registry that maps the key "DateFormatSettings" to this class and a
     * DateTimeFormatsProvider.
     */
    public static SettingsMaps createSettings() {
        final ClassRegistry stack = new ClassRegistry ();
        stack.registerWithClass ("DateFormatSettings", DateTimeFormats.class, new DateTimeFormatsProvider ());
        return stack;
    }

    public DateFormat getDateFormat() {
        // Built once and then reused. If DateUtil.createDateFormat yields null, the default
        // date-time instance is used instead, and either result goes through DateUtil.wrapFormat
        // before it is cached.
        if (dateTimeFormat == null) {
            dateTimeFormat = DateUtil.createDateFormat(getDateTimePattern());

            if (dateTimeFormat == null) {
                dateTimeFormat = DateFormat.getDateTimeInstance();
            }
            dateTimeFormat = DateUtil.wrapFormat(dateTimeFormat);
        }
        return dateTimeFormat;
    }

    public DateFormat getDateFormat2() {
        if (dateFormat == null) {
            ensureDatePattern();
            dateFormat = DateUtil.createDateFormat(datePattern);

            if (dateFormat == null) {
                dateFormat = DateFormat.getDateInstance();
            }
            dateFormat = DateUtil.wrapFormat(dateFormat);
        }
        return dateFormat;
    }

    public DateFormat getTimeFormat() {
        if (timeFormat == null) {
            ensureTimePattern();
            timeFormat = DateUtil.createDateFormat(timePattern);

            if (timeFormat == null) {
                timeFormat = DateFormat.getTimeInstance();
            }
            timeFormat = DateUtil.wrapFormat(timeFormat);
        }
        return timeFormat;
    }

    public String getDateTimePattern() {
        ensureDatePattern();
        ensureTimePattern();
        // With patterns "yyyy-MM-dd" and "HH:mm:ss" this returns "yyyy-MM-dd HH:mm:ss".
        return datePattern + ' ' + timePattern;
    }

    public String getDatePattern() {
        ensureDatePattern();
        return datePattern;
    }

    public void setDatePattern(String pattern) {
        datePattern = pattern;

        // Both caches that depend on the date pattern are dropped so the next getter rebuilds
        // them, while the time-only format is kept.
        dateFormat = null;
        dateTimeFormat = null;
    }

    public String getTimePattern() {
        ensureTimePattern();
        return timePattern;
    }

    public void setTimePattern(String pattern) {
        timePattern = pattern;

        timeFormat = null;
        dateTimeFormat = null;
    }

    private void ensureTimePattern() {
        if (timePattern == null) {
            // The argument 3 is DateFormat.SHORT.
            timePattern = DateUtil.patternFor(DateFormat.getTimeInstance(3), "HH:mm:ss");
        }
    }

    private void ensureDatePattern() {
        if (datePattern == null) {
            datePattern = DateUtil.patternFor(DateFormat.getDateInstance(3), "yyyy-MM-dd");
        }
    }
    
    @Override
    public void visit(SettingsStore store) {
        // Writes the fields as they are, so a pattern that was never read or set is stored as
        // null.
        store.setString ("datePattern", datePattern);
        store.setString ("timePattern", timePattern);
    }

    @Override
    public void visit(SettingsReader storage) throws ToolException {
        datePattern = storage.getString ("datePattern", (String) null);
        timePattern = storage.getString ("timePattern", (String) null);
    }

    private String timePattern;
    private String datePattern;
    private DateFormat dateTimeFormat;
    private DateFormat dateFormat;
    private DateFormat timeFormat;

}
