package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.miratra.norterex.ssh.ConnectionOpener;
import com.miratra.norterex.ssh.CredentialStore;
import com.miratra.norterex.ssh.SshClient;
import com.miratra.norterex.ssh.SshConnector;
import com.miratra.norterex.ssh.SshFiles;
import com.trilead.ssh2.Connection;
import com.trilead.ssh2.KnownHosts;

/**
 * The program's SSH path against a real OpenSSH server: the proxy hands git's SSH call to the
 * running instance, whose Trilead client logs in with a public key and runs the command.
 */
public class OpenSshJobTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Process sshd;
	private int sshPort;

	@Before
	public void startSshd() throws Exception {
		File sshdExecutable = new File("/usr/sbin/sshd");
		File keygen = new File("/usr/bin/ssh-keygen");
		assumeTrue(sshdExecutable.canExecute() && keygen.canExecute());
		// sshd's privilege separation directory
		File privsep = new File("/run/sshd");
		assumeTrue(privsep.isDirectory() || privsep.mkdirs());

		File dir = tmp.getRoot();
		keygen(keygen, new File(dir, "host_key"));
		keygen(keygen, new File(dir, "user_key"));
		copy(new File(dir, "user_key.pub"), new File(dir, "authorized_keys"));
		sshPort = freePort();
		File config = new File(dir, "sshd_config");
		Writer writer = new FileWriter(config);
		try {
			writer.write("ListenAddress 127.0.0.1\nPort " + sshPort + "\nHostKey " + new File(dir, "host_key") + "\n"
					+ "AuthorizedKeysFile " + new File(dir, "authorized_keys") + "\nStrictModes no\nUsePAM no\n"
					+ "PasswordAuthentication no\nPidFile " + new File(dir, "sshd.pid") + "\n"
					// the old algorithms the Trilead client speaks
					+ "KexAlgorithms +diffie-hellman-group14-sha1\n"
					+ "HostKeyAlgorithms +ssh-rsa\nPubkeyAcceptedAlgorithms +ssh-rsa\n");
		} finally {
			writer.close();
		}
		sshd = new ProcessBuilder(sshdExecutable.getPath(), "-D", "-e", "-f", config.getPath())
				.redirectErrorStream(true).redirectOutput(new File(dir, "sshd.log")).start();
		long end = System.currentTimeMillis() + 10000;
		while (!listening(sshPort)) {
			assertTrue("sshd did not start", sshd.isAlive() && System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	@After
	public void stopSshd() throws Exception {
		if (sshd != null) {
			sshd.destroy();
			sshd.waitFor();
		}
	}

	@Test
	public void runsTheCommandOnOpenSsh() throws Exception {
		final File userKey = new File(tmp.getRoot(), "user_key");
		SshClient client = new SshClient(ThreadExecutor.INSTANCE);
		client.bindConnection(97L, new ConnectionOpener() {
			public Connection connect(String username, String hostname, int port, com.miratra.norterex.ssh.SshConfig config, com.trilead.ssh2.KnownHosts knownHosts) {
				try {
					Connection connection = new Connection(hostname, port);
					connection.connect(null, 10000, 10000);
					assertTrue(connection.authenticateWithPublicKey(username, userKey, null));
					return connection;
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		ServerSocket serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		SingleInstance.start2(serverSocket, new SocketListener(null, null, null, client), ThreadExecutor.INSTANCE);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		int exit = SingleInstance.runSshProxy(new ByteArrayInputStream(new byte[0]), out, err, 97L, serverSocket.getLocalPort(),
				new String[] {"-p", String.valueOf(sshPort), System.getProperty("user.name") + "@127.0.0.1", "echo ok; exit 3"});

		assertEquals(err.toString("UTF-8"), 3, exit);
		assertEquals("ok\n", out.toString("UTF-8"));
	}

	/**
	 * The login dialog with the key file entered and the passphrase left empty logs in with a key
	 * that has no passphrase.
	 */
	@Test
	public void logsInThroughTheDialogWithAnEmptyPassphrase() throws Exception {
		final File userKey = new File(tmp.getRoot(), "user_key");
		final int[] shown = new int[1];
		ParentWindow window = new ParentWindow() {
			public int indexOf(final Form form) {
				// a second dialog means the first login failed: cancel it
				if (shown[0]++ > 0)
					return 0;
				EdtUtil.runOnEdt(new Runnable() {
					public void run() {
						form.initUi();
						keyFileField(form.createContent()).setText(userKey.getPath());
					}
				});
				return 2;
			}

			public void onClose() {
			}
		};
		String user = System.getProperty("user.name");
		String hostKey = new String(java.nio.file.Files.readAllBytes(new File(tmp.getRoot(), "host_key.pub").toPath()), "UTF-8");
		Connection connection = SshConnector.create(new CredentialStore(ReferenceCacheStore.openWritable(new File(tmp.getRoot(), "passwords"))), window)
				.connect(user, "127.0.0.1", sshPort, SshFiles.getInstance().getConfig(user, "127.0.0.1", sshPort),
						new KnownHosts(("127.0.0.1 " + hostKey).toCharArray()));
		assertTrue(connection.isAuthenticationComplete());
		connection.close();
	}

	private static javax.swing.JTextField keyFileField(java.awt.Container root) {
		for (java.awt.Component child : root.getComponents()) {
			if (child instanceof javax.swing.JTextField && !(child instanceof javax.swing.JPasswordField))
				return (javax.swing.JTextField) child;
			if (child instanceof java.awt.Container && keyFileField((java.awt.Container) child) != null)
				return keyFileField((java.awt.Container) child);
		}
		return null;
	}

	private static void keygen(File keygen, File key) throws Exception {
		Process process = new ProcessBuilder(keygen.getPath(), "-q", "-m", "PEM", "-t", "rsa", "-N", "", "-f", key.getPath())
				.redirectErrorStream(true).start();
		assertEquals(0, process.waitFor());
	}

	private static void copy(File from, File to) throws IOException {
		java.nio.file.Files.copy(from.toPath(), to.toPath());
	}

	private static int freePort() throws IOException {
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		try {
			return socket.getLocalPort();
		} finally {
			socket.close();
		}
	}

	private static boolean listening(int port) {
		try {
			new Socket("127.0.0.1", port).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
