/*
 * Carries host-key confirmation arguments so that get can pass them, with the connector's window,
 * to SshAuthenticator.confirmHostKey and return its answer.
 */
package com.miratra.norterex.ssh;

import norterex.Supplier;

class VerifyHostTask implements Supplier {

	final String host;
	final int port;
	final String user;
	final String secret;
	final boolean allowPassword;
	final HostKeyVerifier verifier;

	VerifyHostTask(HostKeyVerifier verifier, String host, int port, String user, String secret, boolean allowPassword) {
		this.verifier = verifier;
		this.host = host;
		this.port = port;
		this.user = user;
		this.secret = secret;
		this.allowPassword = allowPassword;
	}

	@Override
	public Boolean get() {
		return SshAuthenticator.confirmHostKey(verifier.connector.uiContext, host, port, user, secret, allowPassword);
	}
	
}
