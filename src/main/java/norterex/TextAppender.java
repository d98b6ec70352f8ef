package norterex;

public final class TextAppender implements Selection {

    private final String text;

    public TextAppender(String text) {
        this.text = text;
    }

    /**
     * Adds the key without formatting; the text field itself is not used here.
     */
    public void appendPlain(LogCollector logCollector, String key) {
        logCollector.add(key, false);
    }

    /**
     * Same as appendPlain, but with the formatted flag set.
     */
    public void appendFormatted(LogCollector logCollector, String key) {
        logCollector.add(key, true);
    }

    public String getText() {
        return text;
    }

}
