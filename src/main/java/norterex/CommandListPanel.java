package norterex;

/**
 * Base of a panel that lists commands to run. Its parts are wired through small listener
 * classes: ListSelectionHandler2 reports the settled selection of the list, StateChangeHandler a
 * change of the watched state, NamedAction runs one command by name, RefreshAction2 runs the
 * refresh the owner gave, and the state notifier (a TimerAction) calls onTick once after a burst
 * of state changes. The panel itself decides what each of these does.
 */
abstract class CommandListPanel {
	final Callback6 refreshAction;
	final DelayedAction stateNotifier;

	/**
	 * @param refreshAction reloads what the panel shows
	 * @param notifyDelay   the delay in ms after a state change before onTick is called; further
	 *                      changes within the delay push it back
	 */
	protected CommandListPanel(Callback6 refreshAction, int notifyDelay) {
		this.refreshAction = Checks.notNull(refreshAction);
		this.stateNotifier = new TimerAction(this, notifyDelay, true);
	}

	/**
	 * The selection of the list has settled on a new value.
	 */
	abstract void onSelectionChanged();

	/**
	 * The watched state has changed; called before the state notifier is triggered.
	 */
	abstract void onStateChanged();

	/**
	 * Called on the event thread once the state notifier fires.
	 */
	abstract void onTick();

	/**
	 * Runs the command of the given name.
	 */
	abstract void run(String command);
}
