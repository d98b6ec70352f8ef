/*
 * Opens an authenticated SSH connection in two phases. tryStoredCredentials connects, records the
 * server's offered authentication methods in a shared set and tries the login held in
 * CredentialStore. If that yields no connection, authenticateInteractively loops over LoginDialog,
 * reconnecting for each attempt. Every attempt uses a fresh Connection that is closed unless it is
 * returned authenticated. Successful interactive logins are stored, an aborted dialog makes the
 * store forget user and host, and IOExceptions leave connect unwrapped through sneakyThrow.
 */
package com.miratra.norterex.ssh;

import com.trilead.ssh2.Connection;
import com.trilead.ssh2.KnownHosts;
import com.trilead.ssh2.ServerHostKeyVerifier;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import norterex.Checks;
import norterex.CredentialsProvider;
import norterex.Dialogs;
import norterex.EdtUtil;
import norterex.ParentWindow;
import norterex.PasswordCancelledException;
import norterex.ServiceLocator;
import norterex.TraceLogger;

/**
 * Opens authenticated SSH connections, trying stored credentials first and
 * asking the user through a login dialog otherwise.
 */
public final class SshConnector implements ConnectionOpener {

	public static final TraceLogger log = ServiceLocator.find("norterex.ssh.client.ui");
	
	private final CredentialStore credentialStore;
	private final CredentialsProvider masterPrompter;
	/**
	 * Read through HostKeyVerifier by VerifyHostTask as the parent window for host-key
	 * confirmation.
	 */
	final ParentWindow uiContext;
	
	public static ConnectionOpener create(CredentialStore credentialStore, ParentWindow uiContext) {
		return new SshConnector(credentialStore, uiContext);
	}
	
	private SshConnector(CredentialStore credentialStore, ParentWindow uiContext) {
		this.credentialStore = Checks.notNull(credentialStore);
		this.uiContext = Checks.notNull(uiContext);
		// Passed as prompter both to getCredentials and to store.
		masterPrompter = new CredentialsProvider(null, uiContext);
	}
	
	/**
	 * Opens and returns an authenticated SSH connection.
	 * Login data is loaded from the cache, or if not there, asked from the user.
	 */
	@Override
	public Connection connect(String user, String host, int port, SshConfig config, KnownHosts knownHosts) {
		try {
			ServerHostKeyVerifier hostKeyVerifier = createHostKeyVerifier(knownHosts);
			// Filled by tryStoredCredentials and read by authenticateInteractively, which relies
			// on it containing publickey or password.
			Set methods = new HashSet();
			Connection connection = tryStoredCredentials(user, host, port, config, hostKeyVerifier, methods);
			if (connection!=null)
				return connection;
			return authenticateInteractively(user, host, port, config, hostKeyVerifier, methods);
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}
	
	private ServerHostKeyVerifier createHostKeyVerifier(KnownHosts knownHosts) {
		return new HostKeyVerifier(this, knownHosts);
	}
	
	/**
	 * Connects to the SSH server using the configured host key algorithms.
	 */
	private void connectTo(SshConfig config, Connection connection, ServerHostKeyVerifier hostKeyVerifier) throws IOException {
		List hostKeyAlgorithms = config.getHostKeyAlgorithms();
		connection.setServerHostKeyAlgorithms((String[]) hostKeyAlgorithms.toArray(new String[hostKeyAlgorithms.size()]));
		// Trilead's connect with 60-second connect and key-exchange timeouts; hostKeyVerifier
		// checks the server's host key during this call.
		connection.connect(hostKeyVerifier, 60000, 60000);
		byte[] serverVersion = connection.getVersionInfo().getServerString();
		// The server version bytes are decoded as UTF-8 only for this log line.
		log.info("connected to " + (serverVersion!=null ? "server version "+new String(serverVersion, "UTF-8") : "unknown server"));
	}

	private Connection tryStoredCredentials(String user, String host, int port, SshConfig config, ServerHostKeyVerifier hostKeyVerifier, Set methods) throws IOException {
		Connection connection = new Connection(host, port);
		// Stays true until a login succeeds, so the finally block closes the connection on every
		// other path, including exceptions.
		boolean connectionClosed = true;
		try {
	
			connectTo(config, connection, hostKeyVerifier);
	
			methods.addAll(Arrays.asList(connection.getRemainingAuthMethods(user)));
	
			log.info("Authentication methods: ");
			for (String method : (Set<String>) methods)
				log.info(" "+method);
	
			boolean publicKeyAuth = methods.contains("publickey");
			boolean passwordAuth = methods.contains("password");
	
			// This exception leaves connect, so no dialog is shown when the server offers neither
			// method, for example only keyboard-interactive.
			if (!publicKeyAuth && !passwordAuth)
				throw new IOException("No supported authentication method found.");
	
			/*
			 * Try passwords/private keys from cache.
			 */
			
			SshLogin login;
			
			try {
				login = credentialStore.getCredentials(user, host, masterPrompter);
			} catch (PasswordCancelledException e) {
				// Cancelling the master password aborts the whole connect instead of falling back
				// to the dialog.
				throw new IOException("Master password cancelled", e);
			}
			
			// A failed stored login is swallowed so the dialog can take over; the connection is
			// then closed and null is returned.
			if (login!=null) {
				try {
					login.login(user, connection);
					connectionClosed = false;
					return connection;
				} catch (IOException e) {
				}
			}
			return null;
	
		} finally {
			if (connectionClosed) {
				connection.close();
			}
		}
	}

	private Connection authenticateInteractively(String user, String host, int port, SshConfig config, ServerHostKeyVerifier hostKeyVerifier, Set methods) throws IOException {
		// Now try to authenticate interactively

		boolean publicKeyAuth = methods.contains("publickey");
		boolean passwordAuth = methods.contains("password");

		// Holds because tryStoredCredentials threw when neither method was offered.
		Checks.check(publicKeyAuth || passwordAuth);
		
		// Get most relevant private key path and prior storage settings:
		File keyFile = publicKeyAuth ? findPrivateKeyFile(user, host, config) : null;
		// Whether a password is stored decides the dialog's initial focus; with password
		// authentication off, this is false.
		boolean shouldStore = passwordAuth ? credentialStore.storesPassword(user, host) : false; 

		// Open the login dialog:
		
		LoginDialog dialog = (LoginDialog) EdtUtil.callOnEdt(new LoginDialogFactory(this, host, user, keyFile, shouldStore, publicKeyAuth, passwordAuth));

		//
		// (Re-) Connect and authenticate.
		//
		
		while (true) {
			
			// A new connection is made for each attempt and connected before the dialog is shown
			// that round.
			Connection connection = new Connection(host, port);
			boolean connectionClosed = true;
			try {
			
				connectTo(config, connection, hostKeyVerifier);
		
				// Closing the dialog without confirming ends the loop; the store then forgets user
				// and host, and connect fails with "Authentication aborted".
				if (!Dialogs.isConfirmed(dialog, uiContext))
					break;
				
				SshLogin login = new SshLogin(dialog.getKeyFile(), dialog.getPassphrase(), dialog.getPassword(), dialog.shouldStoreCredentials());

				try {
					login.login(user, connection);
					// Only credentials that have just authenticated are stored; if store throws
					// PasswordCancelledException, the finally block closes the connection and the
					// dialog is shown again.
					credentialStore.store(user, host, login, masterPrompter);
					connectionClosed = false;
					return connection;
				} catch (IOException e) {
					log.debug("could not authenticate, trying again", e);
				} catch (PasswordCancelledException e) {
					// proceed with the authentication
					log.debug("master password cancelled, trying again", e);
				}
				
			} finally {
				if (connectionClosed) {
					connection.close();
				}
			}
			
		}
		
		credentialStore.forget(user, host);
		throw new IOException("Authentication aborted");

	}
	
	private File findPrivateKeyFile(String user, String host, SshConfig config) {
		// Lookup order: the key file stored for user and host, then the config's identity file,
		// then ~/.ssh/id_rsa, then ~/.ssh/id_dsa; for example, with nothing stored or configured
		// and only id_dsa present, id_dsa is used, and with neither file the result is null.
		File keyFile = credentialStore.getKeyFile(user, host);
		if (keyFile==null)
			keyFile = config.getIdentityFile();
		// Guess key file:
		if (keyFile==null) {
			File newKeyFile = new File(System.getProperty("user.home"), ".ssh/id_rsa");
			if (newKeyFile.isFile()) {
				keyFile = newKeyFile;
			} else {
				newKeyFile = new File(System.getProperty("user.home"), ".ssh/id_dsa");
				if (newKeyFile.isFile())
					keyFile = newKeyFile;
			}
		}
		return keyFile;
	}

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the cast is unchecked and the
		// original IOException is thrown unchanged; the return type only lets callers write throw
		// sneakyThrow(e).
		throw (T) thrown;
	}
	
}
