/*
 * Text action whose enabled state is set once, at construction, by the subclass's isApplicable,
 * which runs before subclass fields are set. The String constructor takes the delegate action from
 * the component's ActionMap by key.
 */
package norterex;

import javax.swing.Action;
import javax.swing.text.JTextComponent;

abstract class TextComponentAction extends BaseTextAction {

	protected abstract boolean isApplicable(JTextComponent component);

	public TextComponentAction(final String name, final JTextComponent textComponent, final Action action) {
		super(name, textComponent, action);
		setEnabled(isApplicable(textComponent));
	}

	public TextComponentAction(final String name, final JTextComponent textComponent, final String key) {
		this(name, textComponent, textComponent.getActionMap().get(key));
	}

}
