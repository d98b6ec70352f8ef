/*
 * Checkable action that flips a shared flag and then invokes a callback. It listens to the flag,
 * so its checked state also follows changes made elsewhere.
 */
package norterex;

public final class ToggleSettingAction
	extends CommandAction
	implements ContextListener
{
	private final Callback4			model;
	private final ObservableFlag	setting;

	public ToggleSettingAction(Callback4 model, ObservableFlag setting) {
		this.model = Checks.notNull(model);
		this.setting = Checks.notNull(setting);

		setEnabled(true);
		setSelectable(true);
		setSelected(setting.getValue());
		setting.addListener(this);
	}

	@Override
	public void perform() {
		setting.setValue(! setting.getValue());
		model.invoke();
	}

	public void onEvent(ObservableFlag setting) {
		setSelected(this.setting.getValue());
	}
}
