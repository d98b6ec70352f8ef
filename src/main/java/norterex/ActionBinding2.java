/*
 * Wraps a Swing Action as a named command that always fires it on one text component.
 */
package norterex;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.text.JTextComponent;

class ActionBinding2 extends CommandAction {
    
	protected final JTextComponent component;
    private final Action action;
    
	public ActionBinding2(String s, JTextComponent jtextcomponent, Action action1) {

        component = Checks.notNull(jtextcomponent);

		action = Checks.notNull(action1);

        setName(s);

    }

    @Override
	public final void perform() {
        // 1001 is ActionEvent.ACTION_PERFORMED, and the component is the event source, so a text
        // action acts on this component.
        action.actionPerformed(new ActionEvent(component, 1001, ""));
    }

}
