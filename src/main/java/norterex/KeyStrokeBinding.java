/*
 * Settings item that binds an ActionId to an optional KeyStroke, saved as an "id" entry plus a
 * "keystroke" text entry and read back from the same keys.
 */
package norterex;

import javax.swing.KeyStroke;

public final class KeyStrokeBinding implements PanelSettings {
    /**
     * Id of the action
     */
    private ActionId action;

    /**
     * Keystroke to the action
     */
    private KeyStroke keyStroke;

    /**
     * Leaves both fields null until visit(SettingsReader) fills them; until then getAction fails
     * its null check.
     */
    public KeyStrokeBinding() {
    }

    /**
     * Only the action is checked here; a null keyStroke is allowed.
     */
    public KeyStrokeBinding(ActionId action, KeyStroke keyStroke) {
        Checks.notNull(action);

        this.action = action;
        this.keyStroke = keyStroke;
    }


    public ActionId getAction() {
        Checks.notNull(action);
        return this.action;
    }

    public KeyStroke getKeyStroke() {
        return keyStroke;
    }

    @Override
    public void visit(SettingsStore settings) {
        action.save("id", settings);
        settings.setString("keystroke", KeyStrokes.toText(keyStroke));
    }

    @Override
    public void visit(SettingsReader settings) throws ToolException {
        this.action = ActionId.read("id", settings);

        String str = settings.getString("keystroke", (String) null);
        // A missing "keystroke" entry restores a null keystroke, and KeyStroke.getKeyStroke also
        // returns null for text it cannot parse.
        this.keyStroke = str != null ? KeyStroke.getKeyStroke(str) : null;
    }
}
