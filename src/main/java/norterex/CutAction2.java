package norterex;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

final class CutAction2 extends BaseTextAction {

    private static final CutAction2 instance = new CutAction2();

    public static void register(ActionMap actionMap) {
        // One shared instance, registered under DefaultEditorKit's cut action name, takes the
        // place of the default cut.
        actionMap.put(instance.getValue(Action.NAME), instance);
    }

    private CutAction2() {
        super(DefaultEditorKit.cutAction);
    }

    @Override
    protected boolean perform(JTextComponent component, StatusFlags statusFlags) {
        if (!component.isEditable()) {
            return false;
        }
        // Text still being composed is committed first, so the cut includes it.
        if (TextComponentUtil.isComposing(component)) {
            TextComponentUtil.commitComposition(component);
        }
        component.cut();
        return true;
    }
}
