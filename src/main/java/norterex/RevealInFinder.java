/*
 * Shows a file in the macOS Finder by running an AppleScript through osascript. Process output is
 * handed to the stream pump, and launch failures are logged and passed to the subclass hook.
 */
package norterex;

import java.io.File;
import java.io.IOException;

public abstract class RevealInFinder
{
	private static final TraceLogger	log	= ServiceLocator
													.find("sc.application.revealInFinder");

	private final TaskRunner2			callback;

	protected RevealInFinder(TaskRunner2 callback) {
		this.callback = Checks.notNull(callback);
	}

	public final void reveal(File file) {
		Checks.notNull(file);
		String path = file.getAbsolutePath();
		// The path is passed as the script's run argument rather than placed in the script text,
		// so quotes in it need no escaping.
		String[] cmd = { "/usr/bin/osascript", "-e",
						 "on run argv",
						 "-e", "tell app \"Finder\" to reveal (item 1 of argv as POSIX file)",
						 "-e", "tell app \"Finder\" to activate",
						 "-e", "end run",
						 path };

		try {
			Process process = Runtime.getRuntime().exec(cmd);
			ProcessStreamPump.startProcessPumps(process, callback);
		}
		catch (IOException err) {
			log.warn("Error revealing '" + path + "' in Finder", err);
			onRevealError(err, file);
		}
	}

	protected abstract void onRevealError(IOException err, File file);
}
