package com.miratra.norterex.ssh;

import com.trilead.ssh2.KnownHosts;
import com.trilead.ssh2.ServerHostKeyVerifier;

import java.io.File;
import java.io.IOException;

import norterex.EdtUtil;

/**
 * Checks the key a server presents against the known hosts. A key that is not known yet, or one
 * that differs from the known key of the host, is shown to the user, who decides whether to
 * connect. An accepted key is added to the known hosts and to the known_hosts file, so it is not
 * asked for again.
 */
final class HostKeyVerifier implements ServerHostKeyVerifier {

	final SshConnector connector;
	private final KnownHosts knownHosts;

	HostKeyVerifier(SshConnector connector, KnownHosts knownHosts) {
		this.connector = connector;
		this.knownHosts = knownHosts;
	}

	@Override
	public boolean verifyServerHostKey(String hostname, int port, String serverHostKeyAlgorithm, byte[] serverHostKey) throws Exception {
		int state;
		synchronized (knownHosts) {
			state = knownHosts.verifyHostkey(hostname, serverHostKeyAlgorithm, serverHostKey);
		}
		if (state == KnownHosts.HOSTKEY_IS_OK)
			return true;

		boolean changed = state == KnownHosts.HOSTKEY_HAS_CHANGED;
		String fingerprint = KnownHosts.createHexFingerprint(serverHostKeyAlgorithm, serverHostKey);
		SshConnector.log.info((changed ? "changed" : "unknown") + " host key of " + hostname + ": " + serverHostKeyAlgorithm + " " + fingerprint);

		// The question is asked on the event thread; this thread waits for the answer.
		Boolean accepted = (Boolean) EdtUtil.callOnEdt(new VerifyHostTask(this, hostname, port, serverHostKeyAlgorithm, fingerprint, changed));
		if (!accepted.booleanValue()) {
			SshConnector.log.info("host key of " + hostname + " rejected");
			return false;
		}

		String[] hostnames = new String[] { hostname };
		synchronized (knownHosts) {
			knownHosts.addHostkey(hostnames, serverHostKeyAlgorithm, serverHostKey);
		}
		File knownHostsFile = SshClient.getKnownHostsFile();
		try {
			File directory = knownHostsFile.getParentFile();
			if (directory != null && !directory.isDirectory() && !directory.mkdirs())
				throw new IOException("could not create " + directory);
			KnownHosts.addHostkeyToFile(knownHostsFile, hostnames, serverHostKeyAlgorithm, serverHostKey);
		} catch (IOException e) {
			// The key stays accepted for this run even when it cannot be stored.
			SshConnector.log.warn("could not add the host key to " + knownHostsFile, e);
		}
		return true;
	}
}
