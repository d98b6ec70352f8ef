package com.miratra.norterex.ssh;

import com.trilead.ssh2.ChannelCondition;
import com.trilead.ssh2.Connection;
import com.trilead.ssh2.KnownHosts;
import com.trilead.ssh2.Session;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Semaphore;

import norterex.BiMap;
import norterex.Checks;
import norterex.Dialogs;
import norterex.ServiceLocator;
import norterex.TaskRunner2;
import norterex.TraceLogger;
import norterex.WindowManager;

/**
 * Runs commands on SSH servers on behalf of registered connection openers
 * and forwards the session streams.
 */
public final class SshClient implements SshSessionRouter {

	static final TraceLogger log = ServiceLocator.find("norterex.ssh.client");

	/**
	 * Same path is used whether or not the file exists; the constructor checks existence.
	 */
	public static File getKnownHostsFile() {
		return new File(System.getProperty("user.home"), ".ssh/known_hosts");
	}

	private final BiMap registeredUis = new BiMap();
	private final TaskRunner2 executor;
	private final KnownHosts knownHosts;

	public SshClient(TaskRunner2 executor) {
		this.executor = Checks.notNull(executor);
		
		knownHosts = new KnownHosts(); 
		
		File knownHostsFile = getKnownHostsFile();
		if (knownHostsFile.exists()) {
			try {
				knownHosts.addHostkeys(knownHostsFile);
			} catch (IOException e) {
				log.warn("could not read known host file", e);
				// An unreadable known_hosts file is reported but not fatal; the client continues
				// with no known host keys.
				Dialogs.showDebugDialog("SSH Client", "Could not read the .ssh"+File.separator+"known_hosts file.", null, WindowManager.instance.getDefaultContext());
			}
		}
		
	}

	@Override
	public void bindConnection(long id, ConnectionOpener ui) {
		Checks.notNull(ui);
		synchronized (registeredUis) {
			Checks.check(!registeredUis.containsKey(new Long(id)));
			registeredUis.put(new Long(id), ui);
		}
		log.debug("registered ui for id "+id);
	}

	@Override
	public void setConnectionOpener(ConnectionOpener ui) {
		long id;
		synchronized (registeredUis) {
			Checks.check(registeredUis.containsValue(ui));
			id = ((Long) registeredUis.removeBidi(ui)).longValue();
		}
		log.debug("unregisted ui for id "+id);
	}

	/**
	 * Runs a command on the host and forwards the in/out/err streams.
	 * Output and error data are written as tagged chunks, followed by the exit status.
	 */
	@Override
	public void openSession(long id, String host, int port, String user, String command, InputStream in, OutputStream out) {
		try {

			log.info("Connecting to " + host + ":" + port);

			ConnectionOpener ui;
			
			synchronized (registeredUis) { 
				ui = (ConnectionOpener) registeredUis.get(new Long(id));
				if (ui==null) {
					log.error("no ui for the id "+id+" found");
					// A missing opener aborts the session with an IOException that the catch below
					// rethrows unchanged.
					throw new IOException();
				}
			}
			
			// Config lookup uses the boxed port so that per-port settings can match.
			Connection connection = ui.connect(user, host, port, SshFiles.getInstance().getConfig(user, host, new Integer(port)), knownHosts);
			try {

				/**
				 * Open a session and do the bi-directional forwarding.
				 */
				log.debug("authenticated. Opening a session");

				Session sess = connection.openSession();

				try {
					log.debug("Executing the command '" + command + "'");
					sess.execCommand(command);

					// Create pump for norterex in and ssh stdin
					Semaphore inThreadTerminated = new Semaphore(0);
					// The input pump runs independently; its semaphore is awaited only after the
					// exit status has been sent.
					executor.execute(createInputPump(in, sess.getStdin(), inThreadTerminated));

					// Create pumps for ssh stdout/stderr and norterex-out
					DataOutputStream norterexOut = new DataOutputStream(out);
					Semaphore outThreadsTerminated = new Semaphore(0);
					executor.execute(createOutputPump(sess.getStdout(), norterexOut, 'o', outThreadsTerminated));
					// Both output pumps share norterexOut and synchronize on it, so their chunks
					// never interleave.
					executor.execute(createOutputPump(sess.getStderr(), norterexOut, 'e', outThreadsTerminated));

					// Make sure out was closed:
					log.debug("waiting for out/err threads to finish...");
					// Waits for two releases, one from each output pump, so no output chunk can
					// follow the exit status record.
					outThreadsTerminated.acquireUninterruptibly(2);

					// Long.MAX_VALUE makes this wait effectively unbounded.
					sess.waitForCondition(ChannelCondition.EXIT_STATUS, Long.MAX_VALUE);

					Integer exitStatus = sess.getExitStatus();
					log.debug("exit status " + exitStatus);

					// Send exit code back to NorteRex:
					norterexOut.writeChar('=');
					// A missing exit status is reported as 1. The record is the char '=' followed
					// by a 4-byte int.
					norterexOut.writeInt((exitStatus != null) ? exitStatus.intValue() : 1);
					norterexOut.flush();

					// Join in pump:
					log.debug("waiting for in-reading thread to finish");
					inThreadTerminated.acquireUninterruptibly(1);

				} finally {
					sess.close();
				}
			} finally {
				connection.close();
			}
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	private static Runnable createInputPump(InputStream in, OutputStream out, Semaphore done) {
		return new InputToSshPump(in, out, done);
	}

	
	private static Runnable createOutputPump(InputStream in, DataOutputStream out, char tag, Semaphore done) {
		return new SshToNorteRexPump(tag, in, out, done);
	}

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
