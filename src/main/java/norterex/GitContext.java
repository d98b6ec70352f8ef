/*
 * Text view settings: tab size plus whitespace and line-number flags, saved and restored by the
 * two visit methods under the keys tabSize, showWhitespaces and showLineNumbers. createSettings
 * registers this class under the name TextComponentViewSettings with a DefaultViewFactory, and
 * createView pairs an instance with a fresh registry in a CachedLoader.
 */
package norterex;

public final class GitContext implements PanelSettings {

    public static ClassRegistry createSettings() {
        ClassRegistry store = new ClassRegistry();
        store.registerWithClass("TextComponentViewSettings", GitContext.class, new DefaultViewFactory());
        return store;
    }

    public static CachedLoader createView(GitContext view) {
        return new CachedLoader(view, createSettings());
    }

    public int getTabSize() {
        return tabSize;
    }

    public void setTabSize(int tabSize) {
        // MathUtil2.clamp keeps the stored size between 1 and 16.
        this.tabSize = MathUtil2.clamp(1, tabSize, 16);
    }

    public boolean isShowWhitespaces() {
        return showWhitespaces;
    }

    public void setShowWhitespaces(boolean showWhitespaces) {
        this.showWhitespaces = showWhitespaces;
    }

    public boolean isShowLineNumbers() {
        return showLineNumbers;
    }

    public void setShowLineNumbers(boolean showLineNumbers) {
        this.showLineNumbers = showLineNumbers;
    }

    public void visit(SettingsStore store) {
        store.setInteger("tabSize", tabSize);
        store.setBoolean("showWhitespaces", showWhitespaces);
        store.setBoolean("showLineNumbers", showLineNumbers);
    }

    public void visit(SettingsReader store) throws ToolException {
        // The read goes through setTabSize so that a stored size is clamped too. Each current
        // value is passed as the fallback for its key.
        setTabSize(store.getInt("tabSize", tabSize));
        showWhitespaces = store.getBoolean("showWhitespaces", showWhitespaces);
        showLineNumbers = store.getBoolean("showLineNumbers", showLineNumbers);
    }

    private int tabSize = 4;

    private boolean showWhitespaces;

    private boolean showLineNumbers;
}
