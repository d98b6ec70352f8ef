/*
 * A selectable action that toggles regular-expression matching for a search. The state lives in
 * the search's FindSettings when they exist, otherwise in the local flag. A listener registered on
 * the search keeps the selection in sync.
 */
package norterex;

final class RegexToggleAction extends CommandAction {

	private final SearchState search;
	private boolean regexEnabled;

	public RegexToggleAction(SearchState search) {
		this.search = search;

		setName("Regular Expressions");
		setDescription("Interpret the search pattern as regular expression.");
		setSelectable(true);

		search.addListener(new RefreshListener4(this));
		syncState();
	}

	@Override
	public void perform() {
		FindSettings settings = search.getSettings();
		// With settings, the flag becomes the inverse of their value; without them, the local flag
		// is simply flipped.
		regexEnabled = settings != null ? !settings.isRegularExpressions() : !regexEnabled;
		if (settings != null)
			settings.setRegularExpressions(regexEnabled);

		// The search is refreshed, then applied, after the new setting is stored.
		search.refresh();
		search.apply();

	}

	public boolean buildLogMessage() {
		FindSettings settings = search.getSettings();
		return settings != null ? settings.isRegularExpressions() : regexEnabled;
	}

	final void syncState() {
		FindSettings settings = search.getSettings();
		setSelected(settings != null ? settings.isRegularExpressions() : regexEnabled);
	}

}
