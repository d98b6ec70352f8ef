/*
 * Fetches the user's repositories with the given user name and API token. On success it passes the
 * list to a SelectionUpdater2 on the event dispatch thread; on failure it reports the error and
 * shows a debug dialog.
 */
package norterex;

import java.io.IOException;
import java.util.List;

class ProjectListTask implements CheckedAction {
    final String userName;
    final String apiToken;
    final GithubProjectPanel owner;

    ProjectListTask(GithubProjectPanel owner, String userName, String apiToken) {
        this.owner = owner;
        this.userName = userName;
        this.apiToken = apiToken;
    }

    public void execute(Request request, Monitor monitor) {
        GitHubRepoSearch project = new GitHubRepoSearch();
        try {
            List p = project.searchRepositories(userName, apiToken);
            EdtUtil.runOnEdt(new SelectionUpdater2(this, p));
            // Returning here means the debug dialog below is shown only after the two caught
            // failures; any other exception propagates.
            return;
        } catch (IOException exc) {
            GithubProjectPanel.githubSetting.error(exc);
        } catch (AppException exc) {
            GithubProjectPanel.githubSetting.error(exc.getMessage());
        }
        Dialogs.showDebugDialog(owner.getTitle(), "Failed to list user projects.", "Maybe your user name or API token provided in the preferences are invalid?", owner.dialogDisplayer);
    }
}
