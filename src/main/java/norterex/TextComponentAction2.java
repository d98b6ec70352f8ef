package norterex;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * Base of the editor actions that TextEditorKeymap installs. An action works on the text component
 * of the event (or the focused one) together with that component's smart-edit {@link StatusFlags},
 * which the component keeps as its client property {@code StatusFlags.class}. A component without
 * them is edited with every smart-edit flag off. When an action could not do its work, the look and
 * feel gives its error feedback, as the standard editor actions do.
 */
abstract class TextComponentAction2 extends TextAction {

	private static final StatusFlags PLAIN = new PlainFlags();

	protected TextComponentAction2(final String name) {
		super(name);
	}

	/**
	 * Returns whether the action was carried out.
	 */
	protected abstract boolean applyTo(JTextComponent component, StatusFlags flags);

	public void actionPerformed(final ActionEvent e) {
		final JTextComponent component = getTextComponent(e);
		if (component == null) {
			return;
		}

		final Object flags = component.getClientProperty(StatusFlags.class);
		if (!applyTo(component, flags instanceof StatusFlags ? (StatusFlags) flags : PLAIN)) {
			UIManager.getLookAndFeel().provideErrorFeedback(component);
		}
	}

	/**
	 * Flags of a component without smart editing: all off.
	 */
	private static final class PlainFlags implements StatusFlags {
		public boolean isEnabled() {
			return false;
		}

		public boolean isVisible() {
			return false;
		}

		public boolean isSelected() {
			return false;
		}

		public boolean isReadOnly() {
			return false;
		}

		public boolean isExpanded() {
			return false;
		}
	}
}
