/*
 * Card panel driven by a BackgroundLoader: reported messages switch to the progress card, and
 * completion hands the remembered component to a task run on the EDT.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Shows the progress card while a task reports messages, and the placeholder card again once it
 * completes.
 */
public class LazyPanel extends BackgroundLoader {

	private final JComponent placeholder = new JPanel();
	private final JComponent progress = events.createLayout(false);
	final CardPanel cards = new CardPanel();
	private JComponent shown;

	public LazyPanel(TaskHandler handler) {
		this(true, handler);
	}

	public LazyPanel(boolean hideWhenCancelled, TaskHandler handler) {
		super(hideWhenCancelled, handler);

		cards.add(placeholder);
		cards.add(progress);
	}

	@Override
	protected final void onMessage(String message) {
		cards.show(progress);
		events.fire();
		// shown is written here and read in onComplete under the same lock. It stays null when the
		// task completes without reporting any message.
		synchronized (this) {
			shown = placeholder;
		}
	}

	@Override
	protected final void onComplete() {
		JComponent component;
		synchronized (this) {
			component = shown;
		}
		EdtUtil.runOnEdt(new ApplyComponentTask(this, component));
	}

	public final JComponent getComponent() {
		return cards;
	}

	public final void load(CheckedAction action) {
		start("", action);
	}
}
