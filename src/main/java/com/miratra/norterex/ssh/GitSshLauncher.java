/*
 * Reads the GIT_SSH environment variable once, at construction. When it names plink.exe on Windows
 * or any program ending in ssh, LauncherScriptWriter writes a script that adds batch-mode options.
 * getEnvironment then points GIT_SSH at that script and cleanup deletes it; without a script,
 * getEnvironment returns null and cleanup does nothing.
 */
package com.miratra.norterex.ssh;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import norterex.Checks;
import norterex.Platform2;
import norterex.ProgramException;
import norterex.RepositoryConnection;
import norterex.TaskRunner2;

/**
 * Points GIT_SSH to a launcher script created for an ssh or plink GIT_SSH setting,
 * and deletes that script on cleanup.
 */
final class GitSshLauncher implements RepositoryConnection {

	private final File launcherScript;
	
	public GitSshLauncher(File reportBase, TaskRunner2 executor) throws ProgramException {
		Checks.notNull(executor);
		launcherScript = createLauncher(reportBase, executor);
	}
	
	@Override
	public Map getEnvironment() {
		if (launcherScript==null)
			return null;
		return Collections.singletonMap("GIT_SSH", launcherScript.getAbsolutePath());
	}

	@Override
	public void cleanup() throws ProgramException {
		if (launcherScript==null)
			return;
		if (!launcherScript.delete()) {
        	throw new ProgramException("Could not delete NorteRex-SSH-client launcher script '"+launcherScript.getAbsolutePath()+"'. " +
        			"Maybe the sub-process is still running?");
		}
	}
	
	private File createLauncher(File reportBase, TaskRunner2 executor) throws ProgramException {
		String gitSshEnv = System.getenv("GIT_SSH");
		if (gitSshEnv==null)
			return null;
		if (gitSshEnv.endsWith("plink.exe") && Platform2.isWindows()) {
			// plink gets -batch and ssh gets BatchMode=yes; matching is case-sensitive, so
			// /usr/bin/ssh takes the second rule while PLINK.EXE matches neither.
			return LauncherScriptWriter.createScript("plink", reportBase, executor, gitSshEnv, "-batch");
		}
		if (gitSshEnv.endsWith("ssh")) {
			return LauncherScriptWriter.createScript("ssh", reportBase, executor, gitSshEnv, "-o", "BatchMode=yes");
		}
		return null;
	}
}
