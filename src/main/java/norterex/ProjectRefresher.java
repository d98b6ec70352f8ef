package norterex;

/**
 * Ends the busy state of the panel and sets its result to 0.
 */
class ProjectRefresher implements Runnable {

	final ToggleAdapter adapter;

	ProjectRefresher(ToggleAdapter toggleAdapter) {
		adapter = toggleAdapter;
	}

	public void run() {
		adapter.owner.options.hideBusy();
		adapter.owner.setResult(0);
	}

}
