package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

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
import org.junit.Test;

import com.miratra.norterex.ssh.ConnectionOpener;
import com.miratra.norterex.ssh.SshClient;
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
}
