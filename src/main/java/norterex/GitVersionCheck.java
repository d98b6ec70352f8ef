/*
 * Checks that a chosen Git executable reports a version of at least 1.6.0. The static checkVersion
 * runs it and throws a ProgramException with a readable message if the version can't be read or is
 * older. The task runs that check in the background. On failure it shows the message on the event
 * thread; on success it passes the executable to the setup dialog's selectFolder.
 */
package norterex;

import java.io.File;

public final class GitVersionCheck extends CommandRunner2 {

	private final File executable;
	private final SetupDialog gitConfig;
	final ParentWindow settings;

	public static void checkVersion(File gitExecutable, TaskRunner2 caller) throws ProgramException {
		GitExecutable git = new GitExecutable(gitExecutable, caller, NoOpResult.INSTANCE, false);
		String version = git.getVersionOutput().toLowerCase();
		Boolean tooOld = git.isVersionLessThan("1.6.0");
		// A null answer means no version could be compared, so the file is reported as not a valid
		// Git executable.
		if (tooOld == null) {
			throw new ProgramException(buildInvalidMessage(gitExecutable));

		} else {
			if (!tooOld.booleanValue())
				return;
			throw new ProgramException(new StringBuilder().append("'").append(gitExecutable).append("' is of version ")
					.append(version).append(", but at least version ").append("1.6.0").append(" or newer is required.")
					.toString());
		}
	}

	public GitVersionCheck(File executable, SetupDialog form, ParentWindow settings) {
		super(settings);
		this.executable = executable;
		gitConfig = form;
		this.settings = settings;
	}

	@Override
	protected void doExecute(Request request, Monitor monitor) {
		try {
			checkVersion(executable, gitConfig.getPreferences());
		} catch (ProgramException invalidMessage) {
			EdtUtil.invokeLaterOnEdt(new GitInvalidMessage(this, invalidMessage));
			return;
		}
		gitConfig.selectFolder(executable);
	}

	private static String buildInvalidMessage(File executable) {
		return new StringBuilder().append("'").append(executable)
				.append("' seems to be no valid Git executable. Git version ").append("1.6.0")
				.append(" or newer is required.").toString();
	}

}
