/*
 * Command action that takes its label and tooltip from the redo strings, is bound to Z with Shift
 * plus the platform modifier, and calls the handler's redo when performed.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

final class FindShortcutAction extends CommandAction
{
	private final Status handler;

	public FindShortcutAction(Status handler)
	{
		this.handler = Checks.notNull(handler);
		setName(EditorStrings.redoLabel());
		setDescription(EditorStrings.redoTooltip());
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ShortcutModifiers.modifierMask | InputEvent.SHIFT_MASK));
	}

	@Override
	public void perform()
	{
		handler.redo();
	}
}
