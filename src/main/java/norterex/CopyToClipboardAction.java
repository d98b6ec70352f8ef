/*
 * Shared text action named "copy-to-clipboard" that copies the selection, first selecting the
 * caret's line when nothing is selected.
 */
package norterex;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.JTextComponent;

final class CopyToClipboardAction extends TextComponentAction2 {
    private static final Action INSTANCE=new CopyToClipboardAction();

    public static void install(ActionMap actionMap) {
        // Registers the single shared instance under its own action name.
        actionMap.put(INSTANCE.getValue(Action.NAME),INSTANCE);
    }

    private CopyToClipboardAction() {
        super("copy-to-clipboard");
    }

    protected boolean applyTo(JTextComponent component,StatusFlags dump) {
        if (TextComponentUtil.hasNoSelection(component)) {
            TextComponentUtil.selectLine(component);
        }
        component.copy();
        return true;
    }
}
