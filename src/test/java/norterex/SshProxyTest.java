package norterex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.mac.BuiltinMacs;
import org.apache.sshd.common.signature.BuiltinSignatures;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellCommandFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.miratra.norterex.ssh.ConnectionOpener;
import com.miratra.norterex.ssh.CredentialStore;
import com.miratra.norterex.ssh.SshClient;
import com.miratra.norterex.ssh.SshTransportFactory;
import com.trilead.ssh2.Connection;

/**
 * git's SSH call as SshMain hands it on: the proxy sends it over the localhost socket to the
 * running instance, whose SSH client runs the command on an SSH server on this machine and
 * streams output, error output and exit code back.
 */
public class SshProxyTest {

	private static SshServer sshd;
	private static SshClient client;
	private static int instancePort;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startServers() throws Exception {
		sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		SimpleGeneratorHostKeyProvider hostKey = new SimpleGeneratorHostKeyProvider();
		hostKey.setAlgorithm("RSA");
		sshd.setKeyPairProvider(hostKey);
		// The algorithms the Trilead client speaks.
		sshd.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(true, Arrays.asList(BuiltinDHFactories.dhg14), ServerBuilder.DH2KEX));
		sshd.setSignatureFactories(Arrays.<NamedFactory<org.apache.sshd.common.signature.Signature>>asList(BuiltinSignatures.rsa));
		sshd.setMacFactories(Arrays.<NamedFactory<org.apache.sshd.common.mac.Mac>>asList(BuiltinMacs.hmacsha1));
		sshd.setPasswordAuthenticator((user, password, session) -> "tester".equals(user) && "secret".equals(password));
		sshd.setCommandFactory(ProcessShellCommandFactory.INSTANCE);
		sshd.start();

		client = new SshClient(ThreadExecutor.INSTANCE);
		client.bindConnection(42L, new ConnectionOpener() {
			public Connection connect(String username, String hostname, int port, com.miratra.norterex.ssh.SshConfig config, com.trilead.ssh2.KnownHosts knownHosts) {
				try {
					Connection connection = new Connection(hostname, port);
					connection.connect(null, 10000, 10000);
					assertTrue(connection.authenticateWithPassword(username, "secret"));
					return connection;
				} catch (java.io.IOException e) {
					throw new IllegalStateException(e);
				}
			}
		});

		ServerSocket serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		instancePort = serverSocket.getLocalPort();
		SingleInstance.start2(serverSocket, new SocketListener(null, null, null, client), ThreadExecutor.INSTANCE);
	}

	@AfterClass
	public static void stopServers() throws Exception {
		sshd.stop();
	}

	@Test
	public void runsTheCommandAndReturnsItsStreamsAndExitCode() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		int exit = SingleInstance.runSshProxy(new ByteArrayInputStream(new byte[0]), out, err, 42L, instancePort,
				new String[] {"-p", String.valueOf(sshd.getPort()), "tester@127.0.0.1", "echo to-out; echo to-err >&2; exit 3"});

		assertEquals(3, exit);
		assertEquals("to-out\n", out.toString("UTF-8"));
		assertEquals("to-err\n", err.toString("UTF-8"));
	}

	/**
	 * A second git call over SSH runs while the first remote command is still running.
	 */
	@Test(timeout = 30000)
	public void aSecondSessionRunsWhileTheFirstCommandIsStillRunning() throws Exception {
		Thread first = new Thread() {
			public void run() {
				try {
					SingleInstance.runSshProxy(new ByteArrayInputStream(new byte[0]), new ByteArrayOutputStream(), new ByteArrayOutputStream(), 42L, instancePort,
							new String[] {"-p", String.valueOf(sshd.getPort()), "tester@127.0.0.1", "sleep 6"});
				} catch (java.io.IOException e) {
				}
			}
		};
		first.start();
		Thread.sleep(1500);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final int[] exit = {-2};
		Thread second = new Thread() {
			public void run() {
				try {
					exit[0] = SingleInstance.runSshProxy(new ByteArrayInputStream(new byte[0]), out, new ByteArrayOutputStream(), 42L, instancePort,
							new String[] {"-p", String.valueOf(sshd.getPort()), "tester@127.0.0.1", "echo second"});
				} catch (java.io.IOException e) {
				}
			}
		};
		second.start();
		second.join(3000);
		assertEquals(0, exit[0]);
		assertEquals("second\n", out.toString("UTF-8"));
		first.join();
	}

	@Test
	public void rejectsParametersItCannotPass() throws Exception {
		String[][] wrong = {
				{"-x", "22", "tester@127.0.0.1", "cmd"},
				{"-p", "-5", "tester@127.0.0.1", "cmd"},
				{"tester@@127.0.0.1", "cmd"},
				{"127.0.0.1"},
		};
		for (String[] parameters : wrong) {
			ByteArrayOutputStream err = new ByteArrayOutputStream();
			assertEquals(-1, SingleInstance.runSshProxy(new ByteArrayInputStream(new byte[0]), new ByteArrayOutputStream(), err, 42L, instancePort, parameters));
			assertTrue(err.toString("UTF-8"), err.toString("UTF-8").startsWith("The SSH parameters received from Git could not be processed"));
		}
	}

	@Test
	public void skipsTheOptionsGitPassesBeforeThePort() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		int exit = SingleInstance.runSshProxy(new ByteArrayInputStream(new byte[0]), out, err, 42L, instancePort,
				new String[] {"-o", "SendEnv=GIT_PROTOCOL", "-p", String.valueOf(sshd.getPort()), "tester@127.0.0.1", "echo ok"});

		assertEquals(err.toString("UTF-8"), 0, exit);
		assertEquals("ok\n", out.toString("UTF-8"));
	}

	/**
	 * Git started by the program with its own SSH client enabled gets the launcher script as a
	 * GIT_SSH of the OpenSSH variant; the script is deleted when the git call is over.
	 */
	@Test
	public void gitStartedByTheProgramGetsTheSshLauncher() throws Exception {
		GitSettings settings = new GitSettings();
		settings.setGitExecutable(CommitJobTest.gitExecutable());
		settings.setUseOwnSshClient(true);
		CredentialStore credentials = CredentialStore.load(new File(tmp.getRoot(), "credentials.xml"),
				ReferenceCacheStore.openWritable(new File(tmp.getRoot(), "passwords")), new HashSet());
		ParentWindow parent = new ParentWindow() {
			public int indexOf(Form form) {
				return -1;
			}

			public void onClose() {
			}
		};
		GitExecutable git = new GitExecutable(settings.getGitExecutable(), ThreadExecutor.INSTANCE,
				SshTransportFactory.create(client, settings, credentials, ThreadExecutor.INSTANCE, instancePort, parent), false);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertEquals(0, git.execute("-c", tmp.getRoot(), out, new ByteArrayOutputStream(), true, "alias.showenv=!env", "showenv"));

		Map<String, String> environment = new HashMap<String, String>();
		for (String line : out.toString("UTF-8").split("\n")) {
			int equals = line.indexOf('=');
			if (equals > 0) {
				environment.put(line.substring(0, equals), line.substring(equals + 1));
			}
		}
		assertEquals("ssh", environment.get("GIT_SSH_VARIANT"));
		File script = new File(environment.get("GIT_SSH"));
		assertTrue(script.getName(), script.getName().startsWith("norterex-ssh"));
		assertFalse(script.exists());
	}

	/**
	 * git's standard input reaches the SSH session through a TeeInputStream: a read must hand on
	 * what has arrived instead of waiting for the buffer to fill.
	 */
	@Test(timeout = 10000)
	public void teeReadReturnsWhatHasArrivedWithoutBlocking() throws Exception {
		PipedInputStream pipe = new PipedInputStream();
		PipedOutputStream writer = new PipedOutputStream(pipe);
		byte[] sent = "0123456789".getBytes("UTF-8");
		writer.write(sent);
		ByteArrayOutputStream copy = new ByteArrayOutputStream();

		byte[] buffer = new byte[100];
		assertEquals(10, new TeeInputStream(pipe, copy).read(buffer));
		assertArrayEquals(sent, Arrays.copyOf(buffer, 10));
		assertArrayEquals(sent, copy.toByteArray());
	}
}
