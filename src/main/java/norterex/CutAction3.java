/*
 * Defines an action whose perform delegates to closeAll on the given window manager, a factory
 * that sets its name and description, and a shared key stroke constant.
 */
package norterex;

import javax.swing.KeyStroke;

public final class CutAction3 extends CommandAction {

	public static final KeyStroke CUT_KEY_STROKE = KeyStroke.getKeyStroke(88, 8);
	private final WindowManager2 action;

	public static CommandAction create(WindowManager2 windowmanager, String s, String s1) {
		CommandAction commandaction = new CutAction3(windowmanager);
		commandaction.setName(s);
		commandaction.setDescription(s1);
		return commandaction;
	}

	public CutAction3(WindowManager2 windowmanager) {
		action = Checks.notNull(windowmanager);
	}

	@Override
	public void perform() {
		action.closeAll();
	}
}
