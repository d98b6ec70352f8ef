/*
 * Base form that creates its two actions lazily, each at most once per instance. The primary
 * action is an ExecuteAction named with the OK text, and the secondary is a DeferredCall built
 * with the cancel text and argument 1. markStarted sets the form result to 2.
 */
package norterex;

public abstract class BaseLoader extends ButtonPanelForm {

	private CommandAction primaryLoader;
	private CommandAction secondaryLoader;

	protected BaseLoader() {
		super();
	}

	protected CommandAction getPrimaryLoader() {
		if (this.primaryLoader == null) {
			this.primaryLoader = new ExecuteAction(this);
			this.primaryLoader.setName(UiMessages.getOk());
		}
		return this.primaryLoader;
	}

	protected CommandAction getSecondaryLoader() {
		if (this.secondaryLoader == null) {
			this.secondaryLoader = new DeferredCall(this, UiMessages.getCancel(), 1);
		}
		return this.secondaryLoader;
	}

	protected void markStarted() {
		this.setResult(2);
	}

}
