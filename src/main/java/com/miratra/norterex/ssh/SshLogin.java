package com.miratra.norterex.ssh;

import com.trilead.ssh2.Connection;

import java.io.File;
import java.io.IOException;

import norterex.Checks;

/**
 * Credentials for one login: a key file with its passphrase, or a password, never both.
 */
final class SshLogin {

	private final File privateKeyFile;
	private final String passphrase;
	private final String password;
	private final boolean useAgent;

	public SshLogin(File privateKeyFile, String passphrase, String password, boolean useAgent) {
		// Enforces that exclusivity; a key requires a non-null passphrase and no password.
		checkCredentials(privateKeyFile, passphrase, password);
		this.privateKeyFile = privateKeyFile;
		this.passphrase = passphrase;
		this.password = password;
		this.useAgent = useAgent;
	}

	public File getPrivateKeyFile() {
		return this.privateKeyFile;
	}

	public String getPassphrase() {
		return this.passphrase;
	}

	public String getPassword() {
		return this.password;
	}

	public boolean getUseAgent() {
		return this.useAgent;
	}

	public void login(String user, Connection conn) throws IOException {
		try {
			if (this.privateKeyFile != null) {
				SshConnector.log.info("trying to login as " + user + " using the private key file "
						+ this.privateKeyFile.getAbsolutePath());
				// A rejected login becomes an IOException, so callers see every failure as a
				// thrown exception.
				if (!conn.authenticateWithPublicKey(user, this.privateKeyFile, this.passphrase))
					throw new IOException("pubkey authentication failed");
			} else {
				SshConnector.log.info("trying to login as " + user + " using a password");
				if (!conn.authenticateWithPassword(user, this.password))
					throw new IOException("password authentication failed");
			}
			SshConnector.log.info("login succeeded");
		} catch (Throwable ex) {
			// rethrows checked exceptions without declaring them
			throw sneakyThrow(ex);
		}
	}

	private static void checkCredentials(File privateKeyFile, String passphrase, String password) {
		if (privateKeyFile != null) {
			Checks.notNull((Object) passphrase);
			Checks.check(password == null);
		} else {
			Checks.check(passphrase == null);
			Checks.notNull((Object) password);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
