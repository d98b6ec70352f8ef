/*
 * Runs a checked action through a task handler while a form shows a progress panel with an
 * optional cancel button. The static show method checks its arguments, builds the form and passes
 * it to Dialogs.isConfirmed, ignoring the returned flag. When the form appears, onShow first puts
 * the progress panel into its busy state. It then hands the action, that panel and a ToggleAdapter
 * over this form to the launcher, so the task starts only once the form is shown.
 */
package norterex;

import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Shows a panel with an optional cancel button displaying the status of a task while it is running.
 *
 */
public final class ActionButtonPanel extends Form {
	public static void show(CheckedAction context, TaskHandler launcher, String description,
	                        boolean hasCancel, ParentWindow contentContext) {
		Checks.notNull(context);
		// The cast to Object selects the Object overload of Checks.notNull for the description
		// string.
		Checks.notNull((Object) description);
		Checks.notNull(contentContext);
		Dialogs.isConfirmed(new ActionButtonPanel(context, launcher, hasCancel, description), contentContext);
	}

	private final FormLayout panel = new FormLayout();
	private final CheckedAction context;
	private final TaskHandler   launcher;
	final ProgressPanel     options;

	public ActionButtonPanel(CheckedAction context, TaskHandler launcher, boolean hasCancel, String description) {
		this.context = Checks.notNull(context);
		this.launcher = Checks.notNull(launcher);
		options = new ProgressPanel(hasCancel);
		setTitle(description);
	}

	@Override
	public JComponent createContent() {
		return panel.getComponent();
	}

	@Override
	protected void initUi() {
		final Insets padding = Metrics.getCurrent().getDialogInsets();
		panel.getHeightGap(padding.left);
		panel.getBottomGap(320);
		panel.getHeightGap(padding.right);
		panel.getLeftGap(padding.top);
		panel.getLeftGap();
		panel.getLeftGap(padding.bottom);
		// The progress layout goes into cell (1, 1), framed by the gaps set from the dialog insets
		// and the fixed 320 above.
		panel.add(options.createLayout(true), 1, 1);
	}

	@Override
	public JButton getDefaultButton() {
		return options.getCancelButton();
	}

	@Override
	public void cancel() {
	}

	@Override
	protected void onShow() {
		super.onShow();
		options.showBusy();
		launcher.handle(context, options, new ToggleAdapter(this));
	}
}
