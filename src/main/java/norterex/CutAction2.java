/*
 * Cut command for text components, named after DefaultEditorKit.cutAction; one shared instance is
 * put into an ActionMap by register.
 */
package norterex;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

final class CutAction2 extends TextComponentAction2 {

    private static final CutAction2 instance = new CutAction2();

    public static void register(ActionMap actionMap) {
        // The map key is the action's NAME value, so this replaces any entry already stored under
        // that name in the given map.
        actionMap.put(instance.getValue(Action.NAME), instance);
    }

    private CutAction2() {
        super(DefaultEditorKit.cutAction);
    }

    @Override
    protected boolean applyTo(JTextComponent component, StatusFlags statusFlags) {
        // Read-only components are left untouched and false is returned to report that nothing was
        // done.
        if (!component.isEditable()) {
            return false;
        }
        // Without a selection, the current line is selected first, so cutting removes that line.
        if (TextComponentUtil.hasNoSelection(component)) {
            TextComponentUtil.selectLine(component);
        }
        component.cut();
        return true;
    }
}
