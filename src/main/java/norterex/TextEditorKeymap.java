/*
 * Adds editing keystrokes and actions to a text component's own input and action maps, then sets a
 * keymap on it. That keymap is shared by every installed component. It is built lazily on the
 * first install as a child of that component's keymap, with extra key actions added.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

public final class TextEditorKeymap {

    /**
     * Created on the first install and reused afterwards; its parent is the keymap of the first
     * component installed.
     */
    private static Keymap keymap;

    public static void install(JTextComponent component) {
        registerActions(component.getInputMap(), component.getActionMap());
        component.setKeymap(getKeymap(component));
    }

    private static Keymap getKeymap(JTextComponent component) {
        if (keymap == null) {
            // A null name makes an unnamed keymap that cannot be fetched by name. Bindings it
            // lacks fall back to the parent keymap.
            keymap = JTextComponent.addKeymap(null, component.getKeymap());
            SmartHomeAction.install(keymap);
            DeleteLineAction.install(keymap);
            DuplicateSelectionAction.install(keymap);
            ScrollAction.registerKeys(keymap);
            TextCompletionAction.install(keymap);
        }
        return keymap;
    }

    private static void registerActions(InputMap inputMap, ActionMap actionMap) {
        // Maps Insert with the shortcut modifier to copy, Shift+Insert to paste, Shift+Delete to
        // cut and Ctrl+W to select word. These are only action names, so actions with those names
        // must exist in the action map.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, ShortcutModifiers.modifierMask), "copy-to-clipboard");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK), "paste-from-clipboard");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_MASK), "cut-to-clipboard");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK), "select-word");
        // These actions go into this component's own action map, unlike the keymap additions,
        // which all installed components share.
        SmartEnterAction.install(actionMap);
        CutAction2.register(actionMap);
        CopyToClipboardAction.install(actionMap);
        DeletePreviousAction.install(actionMap);
        CaretMoveAction.install(actionMap);
        CaretMoveAction2.install(actionMap);
        WordSelectAction.register(actionMap);
    }
}
