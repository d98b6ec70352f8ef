package com.miratra.norterex.ssh;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Semaphore;

import norterex.StreamUtil;

/**
 * Copies the given input stream to the ssh session's input and closes the latter.
 */
final class InputToSshPump implements Runnable {
	
	final InputStream in;
	final OutputStream out;
	final Semaphore done;
	
	InputToSshPump(InputStream in, OutputStream out, Semaphore done) {
		this.in = in;
		this.out = out;
		this.done = done;
	}
	
	@Override
	public String toString() {
		return "in-to-ssh ";
	}
	
	@Override
	public void run() {
		// Copy norterex input to ssh-server stream:
			try {
				try {
					StreamUtil.copy(in, out);
				} finally {
					SshClient.log.debug("closing ssh input stream");
					// Closing the session's stdin is how the remote command learns that input has
					// ended, and it is done even if the copy fails.
					out.close();
				}
			} catch (IOException e) {
				SshClient.log.warn(e,e);
			} finally {
				// Always released, even after a failed copy or close.
				done.release();
				SshClient.log.debug("in-reading thread finished");
			}
	}
}
