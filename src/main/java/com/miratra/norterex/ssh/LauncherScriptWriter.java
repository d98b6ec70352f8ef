package com.miratra.norterex.ssh;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import norterex.Checks;
import norterex.ClassUtils;
import norterex.Platform2;
import norterex.ProcessStreamPump;
import norterex.ProgramException;
import norterex.RepositoryConnection;
import norterex.ServiceLocator;
import norterex.TaskRunner2;
import norterex.TraceLogger;

/**
 * Points GIT_SSH to a launcher script that starts {@link SshMain}, which hands the SSH session
 * back to this process through the local server port; the session is served by the connection
 * opener bound to the script's id. Cleanup unbinds the opener and deletes the script.
 * <p>
 * {@link #createScript} writes such launcher scripts for any command.
 */
final class LauncherScriptWriter implements RepositoryConnection {

	private static final TraceLogger log = ServiceLocator.find("ssh");

	/**
	 * Ids of the bound openers; each launcher gets its own.
	 */
	private static long nextId = System.currentTimeMillis();

	private final SshSessionRouter router;
	private final ConnectionOpener opener;
	private final File launcherScript;

	public LauncherScriptWriter(File tempDir, int port, SshSessionRouter router, TaskRunner2 executor, ConnectionOpener opener) throws ProgramException {
		this.router = Checks.notNull(router);
		this.opener = Checks.notNull(opener);

		final File classPath = ClassUtils.getClassLocation(SshMain.class);
		if (classPath == null) {
			throw new ProgramException("Could not find the location of the NorteRex-SSH-client classes.");
		}
		final String java = new File(new File(System.getProperty("java.home"), "bin"), Platform2.isWindows() ? "java.exe" : "java").getAbsolutePath();
		final long id = createId();

		router.bindConnection(id, opener);
		try {
			launcherScript = createScript("norterex-ssh", tempDir, executor, java,
					"-cp", classPath.getAbsolutePath(),
					"-Dnorterex.tempDir=" + tempDir.getAbsolutePath(),
					"-Dnorterex.port=" + port,
					"-Dnorterex.id=" + id,
					SshMain.class.getName());
		} catch (ProgramException e) {
			// Without a script no session can come in, so the opener is released at once.
			router.setConnectionOpener(opener);
			throw e;
		}
	}

	@Override
	public Map getEnvironment() {
		// Git takes a GIT_SSH of unknown name for a plain ssh that cannot be given a port; the
		// variant tells it that the launcher understands OpenSSH's arguments.
		final Map environment = new HashMap();
		environment.put("GIT_SSH", launcherScript.getAbsolutePath());
		environment.put("GIT_SSH_VARIANT", "ssh");
		return environment;
	}

	@Override
	public void cleanup() throws ProgramException {
		router.setConnectionOpener(opener);
		if (!launcherScript.delete()) {
			throw new ProgramException("Could not delete NorteRex-SSH-client launcher script '" + launcherScript.getAbsolutePath() + "'. " +
					"Maybe the sub-process is still running?");
		}
	}

	/**
	 * Writes an executable script into the directory that runs the command with the given
	 * arguments, followed by the arguments the script itself is called with: a batch file on
	 * Windows, a shell script elsewhere.
	 */
	public static File createScript(String name, File directory, TaskRunner2 executor, String command, String... arguments) throws ProgramException {
		final boolean windows = Platform2.isWindows();
		final StringBuilder line = new StringBuilder();
		line.append(windows ? quoteForBatch(command) : quoteForShell(command));
		for (int i = 0; i < arguments.length; i++) {
			line.append(' ').append(windows ? quoteForBatch(arguments[i]) : quoteForShell(arguments[i]));
		}

		final File script;
		try {
			script = File.createTempFile(name, windows ? ".bat" : ".sh", directory);
			final Writer writer = new OutputStreamWriter(new FileOutputStream(script));
			try {
				if (windows) {
					writer.write("@echo off\r\n" + line + " %*\r\n");
				} else {
					writer.write("#!/bin/sh\nexec " + line + " \"$@\"\n");
				}
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			throw new ProgramException("Could not write the launcher script for " + command + ": " + e.getMessage(), e);
		}

		if (!windows) {
			makeExecutable(script, executor);
		}
		log.debug("Created launcher script " + script + " for " + command);
		return script;
	}

	private static void makeExecutable(File script, TaskRunner2 executor) throws ProgramException {
		try {
			final Process process = Runtime.getRuntime().exec(new String[] {"chmod", "700", script.getAbsolutePath()});
			ProcessStreamPump.startProcessPumps(process, executor);
			final int exitCode = process.waitFor();
			if (exitCode != 0) {
				throw new ProgramException("Could not make the launcher script '" + script.getAbsolutePath() + "' executable (chmod exit code " + exitCode + ").");
			}
		} catch (IOException e) {
			throw new ProgramException("Could not make the launcher script '" + script.getAbsolutePath() + "' executable: " + e.getMessage(), e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new ProgramException("Interrupted while making the launcher script '" + script.getAbsolutePath() + "' executable.", e);
		}
	}

	private static synchronized long createId() {
		return nextId++;
	}

	private static String quoteForShell(String s) {
		return "'" + s.replace("'", "'\\''") + "'";
	}

	private static String quoteForBatch(String s) {
		return "\"" + s + "\"";
	}
}
