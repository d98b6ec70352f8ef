/*
 * An action that opens a Github project dialog and, if the user confirms, writes the chosen clone
 * URL into the target cell.
 */
package norterex;

final class SelectFromGithubAction extends CommandAction {

	private final GithubSettings github;
	private final EditableTextCell target;
    private final LazyPanel options;
    private final ParentWindow auth;

	public SelectFromGithubAction(GithubSettings github, EditableTextCell target, LazyPanel options, ParentWindow auth) {
		this.github = github;
		this.target = target;
        this.options = options;
        this.auth = auth;

        setName(Messages.get("Select from Github"));
    }

	@Override
	public void perform() {
		GithubProjectPanel panel = new GithubProjectPanel(github, options, auth);
		// A cancelled dialog leaves the target untouched.
		if (!Dialogs.isConfirmed(panel, auth))
			return;

		target.setText(panel.getCloneUrl());
		// The filled-in URL is made read-only.
		target.setEditable(false);

	}

}
