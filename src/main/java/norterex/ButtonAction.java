/*
 * Supplies a button, and a matching keyboard shortcut, for one shared action object built around
 * this instance; subclasses supply onAction. The constructor gives that action a default browse
 * icon and label, and getButton builds the button from it once. wrapWithButton lays a field and
 * that button out in a small form, and registerKey binds modifier-plus-space to the same action.
 * Enabling, renaming or changing the icon acts on the single action, so the button and the key
 * binding always change together.
 */
package norterex;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public abstract class ButtonAction
{
	private static final KeyStroke spaceKey = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,
			ShortcutModifiers.modifierMask);

	private final CommandAction browseAction = new ActionWrapper(this);
	private AbstractButton button;

	public ButtonAction()
	{
		setPresentation(Icons.getBrowseIcon(), UiMessages.getBrowse());
	}

	protected abstract void onAction();

	public final void setActionEnabled(boolean enabled)
	{
		browseAction.setEnabled(enabled);
	}

	public void setPresentation(Icon icon, String name)
	{
		browseAction.setIcon(icon);
		browseAction.setName(name);
	}

	public final AbstractButton getButton()
	{
		// Created on first use and cached, so later calls and wrapWithButton all share one button
		// instance.
		if (button == null)
		{
			button = ActionButtonFactory.createButton(browseAction);
		}
		return button;
	}

	public final JComponent wrapWithButton(JComponent field, boolean vertical)
	{
		FormLayout buttonForm = new FormLayout();
		buttonForm.getHeightGap();
		buttonForm.getMinHeight();
		buttonForm.getBottomGap();
		buttonForm.getRightGap();

		buttonForm.add(field, 0, 0, 1, 1,
				!vertical, true,
				!vertical, true);
		buttonForm.add(getButton(), 0, 2,
				!vertical, true, false, true);

		return buttonForm.getComponent();
	}

	public final void registerKey(JComponent component)
	{
		// The binding fires while any descendant of the component has focus, not only the
		// component itself.
		component.registerKeyboardAction(browseAction, spaceKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}
}
