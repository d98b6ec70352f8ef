/*
 * Each call hands out a new ClearSearchAction bound to this factory, which keeps the shared
 * AppState.
 */
package norterex;

class FilterFactory implements CommandActionProvider {

	final AppState state;

	FilterFactory(AppState d) {
		this.state = d;
	}

	public CommandAction getProvider() {
		return new ClearSearchAction(this);
	}
}
