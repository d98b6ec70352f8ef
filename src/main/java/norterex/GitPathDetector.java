/*
 * Searches for a working git executable and reports the first one that passes a version check to
 * the SetupDialog, or null if none passes. Candidate directories come from PATH, with
 * platform-specific locations put in front of them. Each directory is mapped to an expected
 * executable path, and only existing files are tested. Whatever the outcome, including an
 * exception, the finally block queues an ActionRunner for this action on the event dispatch
 * thread.
 */
package norterex;

import java.io.File;
import java.util.Iterator;
import java.util.List;

final class GitPathDetector implements CheckedAction {

	private final TraceLogger log = ServiceLocator.find("norterex.setup");

	private final SetupDialog result;
    private final AppDirectories environment;
    private final TaskRunner2 testRunner;

	final MergeToolPanel pathHook;

    public GitPathDetector(SetupDialog result, AppDirectories environment, TaskRunner2 testRunner, MergeToolPanel pathHook) {
		this.result = result;
		this.environment = environment;
        this.testRunner = testRunner;

        this.pathHook = pathHook;
	}

	public void execute(Request request, Monitor context) {
		try {
		    // An unset PATH becomes an empty string, so the split gets no PATH entries and only
		    // the platform defaults are tried.
		    String path = StringUtils.trimToEmpty(System.getenv("PATH"));
			List entries = StringUtils.splitKeepDelimiters(path, System.getProperty("path.separator"), false);

            if (Platform2.isMacOs()) {
                // Each insert goes to index 0, so the final search order is /usr/bin,
                // /usr/local/bin, /usr/local/git/bin, then PATH.
                entries.add(0, "/usr/local/git/bin");
                entries.add(0, "/usr/local/bin");
                entries.add(0, "/usr/bin");
            } else
            if (Platform2.isWindows()) {
                // try "C:\Program Files\Git\bin\git.exe"

                String root = StringUtils.trimToNull(System.getenv("ProgramFiles"));
                if (root != null)
                    entries.add(0, new File(root, "Git/bin").getAbsolutePath());

                // Inserted last, the install directory's git/bin is searched before Program
                // Files\Git\bin and before PATH.
                entries.add(0, new File(environment.getInstallDir(), "git/bin").getAbsolutePath());
            }

            Iterator it = new ProgressIterator2(entries, request);
            while (it.hasNext()) {
                String dir = (String) it.next();

                File exe = toGitExecutable(new File(dir));
                // Directories without the expected executable are skipped without a message.
                if (!exe.isFile())
                    continue;

                try {
                    request.accept("Testing " + exe);

                    GitVersionCheck.checkVersion(exe, testRunner);
                    result.openFolder(exe);
                    return;
                } catch (ProgramException e) {
                    log.warn(e.getMessage());
                }
            }

            // Reached only when no candidate passed.
            result.openFolder(null);
        } finally {
			// Runs after every return and exception, so the follow-up on the event dispatch thread
			// always happens.
			EdtUtil.invokeLaterOnEdt(new ActionRunner(this));
        }
	}

    private static File toGitExecutable(File f) {
        if (!Platform2.isWindows())
            return new File(f, "git");

        String filename = "git.exe";
        // A Git "cmd" directory maps to its sibling "bin": "C:\Git\cmd" yields
        // "C:\Git\bin\git.exe".
        if (f.getName().equals("cmd"))
            return new File(new File(f.getParent(), "bin"), filename);

        return new File(f, filename);
    }

}
