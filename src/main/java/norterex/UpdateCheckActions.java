package norterex;

import java.util.Date;

/**
 * The "Check for New Version" command: asks the update checker right away, whatever the interval
 * and the automatic-check setting say, and tells the user the outcome.
 */
final class UpdateCheckActions extends CommandAction {

	private final UpdateChecker checker;
	private final UpdateAutoCheckSettings settings;
	private final WorkListener runner;
	private final ParentWindow owner;
	private final Date date;
	private final String version;
	private final QueryParamSource queryParams;

	public static CommandAction create(UpdateChecker checker, UpdateAutoCheckSettings settings, WorkListener runner,
			ParentWindow owner, ActionContext3 context, Date date, String version, QueryParamSource queryParams) {
		// The window's action context is not needed: the check reports to the given owner window.
		return new UpdateCheckActions(checker, settings, runner, owner, date, version, queryParams);
	}

	private UpdateCheckActions(UpdateChecker checker, UpdateAutoCheckSettings settings, WorkListener runner,
			ParentWindow owner, Date date, String version, QueryParamSource queryParams) {
		this.checker = Checks.notNull(checker);
		this.settings = Checks.notNull(settings);
		this.runner = Checks.notNull(runner);
		this.owner = Checks.notNull(owner);
		this.date = date;
		this.version = version;
		this.queryParams = queryParams;
	}

	@Override
	public void perform() {
		checker.check(settings, date, version, true, owner, runner, true, queryParams);
	}
}
