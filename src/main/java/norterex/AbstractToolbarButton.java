/*
 * Adds a Cancel-role close button bound to a DeferredCall on this form; under the Apple look and
 * feel the action stays null, so createButton returns null and no button is made.
 */
package norterex;

import javax.swing.JButton;

public abstract class AbstractToolbarButton extends ButtonPanelForm {
	private final CommandAction action;

	protected AbstractToolbarButton() {
		this.action = Platform2.isAppleLookAndFeel() ? null : new DeferredCall(
				this, UiMessages.getClose(), 0);
	}

	@Override
	protected final JButton createButton(ButtonBarBuilder builder) {
		if (this.action == null) {
			return null;
		} else {
			return builder.createButton(this.action, DialogOption.CANCEL);
		}
	}
}
