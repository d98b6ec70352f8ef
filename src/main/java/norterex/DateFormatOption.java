/*
 * Combo box option offering either date patterns or time patterns, and turning the chosen text
 * into a SimpleDateFormat for a sink. The candidates are a fixed list plus the locale's short
 * pattern, with duplicates removed and the result sorted. Each value change or setFormat call
 * reruns validation. Validation stores the pattern for getFormat and pushes a formatter, or null,
 * to the sink.
 */
package norterex;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DateFormatOption extends ComboBoxOption {

    private final DateFormatAware formatSink;
    private final boolean timeOnly;
    private String format;
    private boolean updating;

    public DateFormatOption(String title, DateFormatAware formatSink, boolean timeOnly) {
        super(title);
        this.formatSink = Checks.notNull(formatSink);
        this.timeOnly = timeOnly;

        String localPattern;
        // A set drops the locale pattern when it equals one of the fixed ones, and sorting
        // afterwards gives a stable alphabetical order.
        Set set = new HashSet();
        if (timeOnly) {
            set.add("HH:mm");
            set.add("hh:mm a");
            set.add("HH:mm:ss");
            set.add("hh:mm:ss a");
            // Style 3 is DateFormat.SHORT. A null result from patternFor leaves only the fixed
            // patterns.
            localPattern = DateUtil.patternFor(
                    DateFormat.getTimeInstance(3),
                    "HH:mm:ss");
            if (localPattern != null) {
                set.add(localPattern);
            }
        } else {
            set.add("yyyy-MM-dd");
            set.add("yyyy/dd/MM");
            set.add("dd.MM.yyyy");
            set.add("MM/dd/yyyy");
            localPattern = DateUtil.patternFor(
                    DateFormat.getDateInstance(3),
                    "yyyy-MM-dd");
            if (localPattern != null) {
                set.add(localPattern);
            }
        }
        UiUtils.fixPreferredSize(getComponent());
        ArrayList list = new ArrayList(set);
        Collections.sort(list);
        setOptions(list, false);
        refresh();
    }

    @Override
    protected void onValueChanged() {
        // Set by setFormat so that select and recordValue do not each trigger validation;
        // setFormat validates once afterwards.
        if (updating) {
            return;
        }

        updateFormatter();
        super.onValueChanged();
    }

    @Override
    public void onIndexChanged(int index) {
    }

    /**
     * Throws while the last validation failed, which is exactly when the sink was given null.
     */
    public String getFormat() throws FormException {
        if (format == null) {
            throw new FormException(
                    this,
                    "The specified format is invalid.",
                    "Choose or customize one from the predefined values.");
        }
        return format;
    }

    public void setFormat(String pattern) {
        updating = true;
        try {
            select((Object) pattern);
            recordValue(pattern);
        } finally {
            updating = false;
        }

        updateFormatter();
    }

    private void updateFormatter() {
        String pattern = getPattern();
        if (pattern != null) {
            // reject patterns that contain letters of the other kind (date vs. time)
            if (DateUtil.isValidPattern(pattern, timeOnly ? "dDFEGMSwWyzZ" : "ahHkKsmSzZ")) {
                // SimpleDateFormat throws IllegalArgumentException for an unknown unquoted letter,
                // such as q in HH:mm q, and that case falls through to the null result.
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
                    format = pattern;
                    formatSink.setDateFormat(dateFormat);
                    return;
                } catch (IllegalArgumentException _ex) {
                }
            }
        }
        format = null;
        formatSink.setDateFormat(null);
    }
}
