/*
 * Runs the init command of the Git executable in a given directory, with no further arguments, and
 * turns a non-zero exit code into a ProgramException naming the directory's absolute path.
 */
package norterex;

import java.io.File;
import java.util.Collections;

/**
 * Executes <code>git init</code>.
 */
public final class GitInitCommand extends CommandExecutor implements Operation {

	private final File directory;
	
	public GitInitCommand(GitExecutable service, File directory) {
		super(service, directory);
		
		this.directory = Checks.notNull(directory);
	}
	
	/**
	 * Initializes the Git repository.
	 */
	public void apply(MessageSink sink) throws ProgramException {
		final int result= runCommand("init", Collections.emptyList(), sink, false);
		if (result != 0) {
			throw new ProgramException("Could not initialize Git repository at '"+directory.getAbsolutePath()+"'");
		}
	}
}
