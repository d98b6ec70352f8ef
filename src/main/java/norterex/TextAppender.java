/*
 * A Selection whose name is the given text. setValue and storeValue both add the key to a log
 * collector and differ only in the flag they pass: false for setValue and true for storeValue.
 */
package norterex;

public final class TextAppender implements Selection {

    private final String text;

    public TextAppender(String text) {
        this.text = text;
    }

    public void setValue(LogCollector logCollector, String key) {
        logCollector.add(key, false);
    }

    /**
     * Same as setValue, but with the formatted flag set.
     */
    public void storeValue(LogCollector logCollector, String key) {
        logCollector.add(key, true);
    }

    public String getName() {
        return text;
    }

}
