/*
 * Carries the arguments for a bug-report dialog so they can be used when run executes. run builds
 * a BugReportDialog from the stored remote, branch, commit id, work directory, message, author
 * name and e-mail, and extra arguments, then passes it with the callback to Dialogs.isConfirmed.
 */
package norterex;

import java.io.File;

class CommandRunnable implements Runnable {
	final String remoteName;
	final String branchName;
	final String commitId;
	final File workDir;
	final String message;
	final String authorName;
	final String authorEmail;
	final String extraArgs;
	final ParentWindow callback;
	final BugReportLog owner;

	CommandRunnable(BugReportLog owner, String remoteName, String branchName, String commitId, File workDir, String message, String authorName, String authorEmail, String extraArgs, ParentWindow callback) {
		this.owner = owner;
		this.remoteName = remoteName;
		this.branchName = branchName;
		this.commitId = commitId;
		this.workDir = workDir;
		this.message = message;
		this.authorName = authorName;
		this.authorEmail = authorEmail;
		this.extraArgs = extraArgs;
		this.callback = callback;
	}

	public void run() {
		BugReportDialog dialog = new BugReportDialog(this.remoteName, branchName, commitId, workDir, message, authorName, authorEmail, extraArgs);
		Dialogs.isConfirmed(dialog, callback);
	}
}
