package norterex;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.text.JTextComponent;

/**
 * Command that runs an action of a text component, such as its own cut or undo action, on that
 * component.
 */
abstract class BaseTextAction extends CommandAction {

	private final JTextComponent textComponent;
	private final Action action;

	/**
	 * The action may be <code>null</code> when the component has none; the command does nothing
	 * then.
	 */
	protected BaseTextAction(final String name, final JTextComponent textComponent, final Action action) {
		super(name);
		this.textComponent = Checks.notNull(textComponent);
		this.action = action;
	}

	protected final JTextComponent getTextComponent() {
		return textComponent;
	}

	/**
	 * The event names the text component as its source, so the text action works on this component
	 * even when another one has the focus.
	 */
	public void perform() {
		if (action == null) {
			return;
		}
		final ActionEvent event = getEvent();
		action.actionPerformed(new ActionEvent(textComponent, ActionEvent.ACTION_PERFORMED,
				(String) action.getValue(Action.ACTION_COMMAND_KEY),
				event != null ? event.getWhen() : System.currentTimeMillis(),
				event != null ? event.getModifiers() : 0));
	}
}
