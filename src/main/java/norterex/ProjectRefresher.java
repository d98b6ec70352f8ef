package norterex;

/**
 * Schedules a table refresh and resets the visible row count.
 */
class ProjectRefresher implements Runnable {

	final ToggleAdapter adapter;

	ProjectRefresher(ToggleAdapter toggleAdapter) {
		adapter = toggleAdapter;
	}

	public void run() {
		adapter.owner.tableModel.scheduleUpdate();
		adapter.owner.setVisibleRowCount(0);
	}

}
