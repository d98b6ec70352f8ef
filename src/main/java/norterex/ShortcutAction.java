/*
 * Follows the selection of the owner's table and registers a ReloadListener with the key stroke
 * editor; getKeyStroke returns the field, which starts as null.
 */
package norterex;

import javax.swing.KeyStroke;

final class ShortcutAction extends TableSelectionTracker {

    KeyStroke keyStroke;

    public ShortcutAction(RowHeightProvider owner, KeyStrokeEditor keyStrokeEditor) {
        super(owner.getTable());
        keyStrokeEditor.addListener(new ReloadListener(this, keyStrokeEditor));
    }

    public KeyStroke getKeyStroke() {
        return keyStroke;
    }

}
