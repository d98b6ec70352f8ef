/*
 * Copies the condition's isEnabled result onto the command action's enabled flag each time
 * buildLogMessage runs.
 */
package norterex;

class EnabledUpdater implements Refreshable2 {
	final CommandAction component;
	final ListenerSupport condition;

	EnabledUpdater(ListenerSupport condition, CommandAction component) {
		this.condition = condition;
		this.component = component;
	}

	public void buildLogMessage() {
		component.setEnabled(condition.isEnabled());
	}
}
