/*
 * Runs the component's own "paste" action from its action map, and is enabled only while the
 * component is editable.
 */
package norterex;

import java.awt.event.ActionEvent;

public final class PasteAction extends ContextActionBase {

    public PasteAction(RepoHolder repository) {
        super(repository);
    }

    @Override
    protected boolean isEnabled(Context3 component) {
        return component.isEditable();
    }

    @Override
    protected void perform(Context3 component) {
        component.getActionMap().get("paste").actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, ""));
    }


}
