package com.miratra.norterex.ssh;

import java.io.File;

import norterex.Supplier;

/**
 * Creates the login dialog on the UI side, using the connector's window as parent.
 */
class LoginDialogFactory implements Supplier {

	final SshConnector connector;
	final String host;
	final String user;
	final File keyFile;
	final boolean shouldStore;
	final boolean publicKeyAuth;
	final boolean passwordAuth;

	LoginDialogFactory(SshConnector connector, String host, String user, File keyFile, boolean shouldStore, boolean publicKeyAuth, boolean passwordAuth) {
		this.connector = connector;
		this.host = host;
		this.user = user;
		this.keyFile = keyFile;
		this.shouldStore = shouldStore;
		this.publicKeyAuth = publicKeyAuth;
		this.passwordAuth = passwordAuth;
	}

	@Override
	public LoginDialog get() {
		return new LoginDialog(host, user, keyFile, shouldStore, publicKeyAuth, passwordAuth, connector.uiContext);
	}
}
