package norterex;

/**
 * The shell command that lists files, run as "&lt;executable&gt; -ld &lt;path&gt;" to inspect
 * symbolic links.
 */
interface Shell {

	/**
	 * The "ls" command of the platforms that have one.
	 */
	Shell DEFAULT = new LsCommand();

	/**
	 * Returns the executable to run, or null when the platform has none.
	 */
	String getExecutable();
}
