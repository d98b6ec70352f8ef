package norterex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

public final class SingleInstance extends ErrorHandlingThread {
	static final TraceLogger log = ServiceLocator.find("norterex.server");

	/**
	 * Sends "open-frame" with the activity name as sole parameter, or none when it is null; an
	 * IOException, such as a missing port file or no listener, is printed and yields false.
	 */
	public static boolean openFrame(String activityName, AppDirectories dirs) {
		try {
			int port = readPort(dirs);
			return SingleInstance.sendCommand(port, "open-frame", activityName != null ? new String[] {activityName} : new String[] {});
		}
		catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Sends "exit" and ignores the reply; if that throws, it falls back to a ping whose result and
	 * errors are discarded.
	 */
	public static void exitServer(AppDirectories dirs) {
		try {
			int port = readPort(dirs);
			SingleInstance.sendCommand(port, "exit", "");
		}
		catch (IOException e) {
			try {
				ping(dirs);
			}
			catch (Exception e2) {
				// ignored
			}
		}
	}

	public static boolean ping(AppDirectories dirs) {
		try {
			int port = readPort(dirs);
			return SingleInstance.sendCommand(port, "ping", "");
		}
		catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static File getLockFile(AppDirectories dirs) {
		return new File(getServerDir(dirs), "_lock_");
	}

	/**
	 * Sends the command line via sendLine, each parameter escaped on its own line, then an empty
	 * line. The reply is read until end of stream or an empty line and succeeds only as the single
	 * line "ok": "ok","busy" gives false, and an immediate close gives count 0 and false.
	 */
	public static boolean sendCommand(int port, String cmd, String... parameters) throws IOException {
		Socket socket = connectLocal(port);
		try {
			OutputStream out = socket.getOutputStream();
			try {
				sendLine(cmd, out);
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(out));
				try {
					for (String p : parameters) {
						writer.println(PropertyEscaper.escape(p, true));
					}
					writer.println("");
					writer.flush();

					BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					try {
						int count = 0;

						List<String> lines = new ArrayList<String>();
						for (String line = reader.readLine(); line != null && !"".equals(line); line = reader.readLine()) {
							lines.add(line);

							count++;
						}

						if (count != 1 || !lines.get(0).equals("ok")) {
							return false;
						}
					}
					finally {
						reader.close();
					}
				}
				finally {
					writer.close();
				}
			}
			finally {
				out.close();
			}
		}
		finally {
			socket.close();
		}

		return true;
	}

	/**
	 * Returns the relayed exit code, or -1 after writing a description of unparseable arguments to
	 * outStream.
	 */
	public static int runSshProxy(InputStream errIn, OutputStream inStream, OutputStream outStream, long id, int port, String[] parameters) throws IOException {
		log.info("got following parameters (id=" + id + "):");
		for (String parameter : parameters) {
			log.info(" " + parameter);
		}

		List<String> parameterList = new ArrayList<String>(Arrays.asList(parameters));

		// Git passes OpenSSH options such as "-o SendEnv=GIT_PROTOCOL" first; they are not needed.
		while (parameterList.size() > 2 && "-o".equals(parameterList.get(0))) {
			parameterList.remove(0);
			parameterList.remove(0);
		}

		String sshPort = "22";
		// Four arguments mean an explicit port: -p must come first, then a value parsing as a
		// non-negative int, so 2222 passes while -1 or abc fail; with fewer arguments the port
		// stays 22.
		if (parameterList.size() == 4) {
			// syntax: "-p PORT [user@]host command"
			if (!"-p".equals(parameterList.get(0))) {
				return reportSshError("unexpected first argument " + parameterList.get(0), outStream, parameterList);
			}
			parameterList.remove(0);

			sshPort = parameterList.remove(0);
			try {
				int number = Integer.parseInt(sshPort);
				if (number < 0) {
					throw new NumberFormatException();
				}
			}
			catch (NumberFormatException e) {
				return reportSshError("unexpected port " + sshPort, outStream, parameterList);
			}
		}

		if (parameterList.size() != 2) {
			return reportSshError("unexpected argument count " + parameterList.size(), outStream, parameterList);
		}

		String userAndHost = parameterList.get(0);
		int at = userAndHost.indexOf('@');
		// When present, '@' must be unique and not the last character: a@ and a@b@c fail, while
		// @host passes with an empty user.
		if (at >= 0 && (at > userAndHost.length() - 2 || at != userAndHost.lastIndexOf('@'))) {
			return reportSshError("unexpected user@host " + userAndHost, outStream, parameterList);
		}

		String user = at >= 0 ? userAndHost.substring(0, at) : System.getProperty("user.name");
		String host = at >= 0 ? userAndHost.substring(at + 1) : userAndHost;

		String command = parameterList.get(1);

		// Each value travels as one line and sendLine fails a check on any newline, so such input
		// is reported readably here first.
		if (StringUtils.contains(sshPort, '\n')
				|| StringUtils.contains(user, '\n')
				|| StringUtils.contains(host, '\n')
				|| StringUtils.contains(command, '\n')
				) {
			return reportSshError("no argument may contain a \\n", outStream, parameterList);
		}

		log.info("using port " + port + " to communicate with NorteRex");

		Socket socket = connectLocal(port);
		try {
			OutputStream sockOut = socket.getOutputStream();
			try {
				// Six lines in fixed order: ssh, host, port, user, command, then the id as decimal
				// text.
				sendLine("ssh", sockOut);
				sendLine(host, sockOut);
				sendLine(sshPort, sockOut);
				sendLine(user, sockOut);
				sendLine(command, sockOut);
				sendLine(String.valueOf(id), sockOut);

				sockOut.flush();

				log.info("sent ssh connection information to NorteRex");

				// The pump thread may fill this holder with the exit code; if it is still null
				// after the join, 1 is returned.
				final Integer[] result = new Integer[1];

				// Daemon threads cannot keep the JVM alive; only this first one is joined, while
				// the second is given errIn and the socket output.
				Thread fromGitThread = new SocketPumpThread("NorteRex-to-git", socket, inStream, outStream, result, errIn);
				fromGitThread.setDaemon(true);
				fromGitThread.start();

				Thread toGitThread = new StreamCopyThread("git-to-NorteRex", errIn, sockOut);
				toGitThread.setDaemon(true);
				toGitThread.start();

				log.info("waiting for NorteRex-to-git-thread to finish");

				try {
					fromGitThread.join();
				}
				catch (InterruptedException e) {
					log.error(e);
				}

				int returnCode = result[0] != null ?  result[0] : 1;

				log.info("return code: " + returnCode);

				return returnCode;
			}
			finally {
				sockOut.close();
			}
		}
		finally {
			socket.close();
		}
	}

	/**
	 * The writer is flushed, not closed, so outStream stays open. The list shown is already
	 * trimmed: for -p 70x host cmd it reads 'host cmd', because -p and the port were removed
	 * before the check.
	 */
	private static int reportSshError(String message, OutputStream out, List<String> parameterList) {
		log.error(message);

		PrintWriter writer = new PrintWriter(new OutputStreamWriter(out));
		writer.print("The SSH parameters received from Git could not be processed: '");

		boolean some = false;
		for (String parameter : parameterList) {
			if (some) {
				writer.print(" ");
			}
			writer.print(parameter);
			some = true;
		}

		writer.print("'");
		writer.println();
		writer.println("Error message: " + message);

		writer.flush();
		return -1;
	}

	/**
	 * Returns null when bindAndRecordPort is refused a lock; otherwise it takes a further lock on
	 * the port file path plus .lock without checking the result.
	 */
	public static ServerSocket startServer(AppDirectories dirs) {
		TraceLogger serverLog = ServiceLocator.find("smartsvn.server");

		File portFile = getPortFile(dirs);
		ServerSocket serverSocket = bindAndRecordPort(portFile);
		if (serverSocket == null) {
			serverLog.warn("Couldn't create socket, probably another process is already running?");
			return null;
		}

		serverLog.info("Server is connected to " + serverSocket.getLocalPort() + ".");

		FileLocks.acquire(new File(portFile.getPath() + ".lock"), null);

		return serverSocket;
	}

	public static void start2(ServerSocket serverSocket, SocketListener connectionListener, TaskRunner2 taskRunner) {
		new SingleInstance(serverSocket, connectionListener, taskRunner).start();
	}

	private final ServerSocket serverSocket;
	private final SocketListener connectionHandler;
	private final TaskRunner2 executor;

	private SingleInstance(ServerSocket serverSocket, SocketListener connectionHandler, TaskRunner2 executor) {
		super("Command-Server");

		this.serverSocket = serverSocket;
		this.connectionHandler = connectionHandler;
		this.executor = executor;
	}

	/**
	 * Blocks in accept forever; each connection goes to the executor with one DeferrableAction
	 * shared by all handlers, and an IOException from accept ends the loop.
	 */
	@Override
	protected void execute() throws IOException {
		TraceLogger log = ServiceLocator.find("smartsvn.server");

		DeferrableAction deferrableAction = new DeferrableAction();

		//noinspection InfiniteLoopStatement
		while (true) {
			Socket socket = serverSocket.accept();

			log.debug("Accepted connection");

			executor.execute(new SocketCommandHandler(socket, deferrableAction, connectionHandler));
		}
	}

	private static Socket connectLocal(int port) throws IOException {
		final String TARGET_HOST = "127.0.0.1";
		return new Socket(TARGET_HOST, port);
	}

	/**
	 * Each char is written as one byte, so it must fit Latin-1: é (0xE9) passes the check, €
	 * (0x20AC) fails it.
	 */
	private static void sendLine(String s, OutputStream out) throws IOException {
		Checks.check(!StringUtils.contains(s, '\n'));

		log.info("sending string " + s);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			Checks.check((c & 0xFF) == c);
			out.write(c);
		}
		out.write('\n');
	}

	/**
	 * Tries ports from firstPort up to 65534 on loopback with a backlog of 50 and returns the
	 * first that binds; if none binds, the message carries the first failure.
	 */
	private static ServerSocket bindFreePort(int firstPort) throws IOException {
		IOException firstError = null;

		for (int port = firstPort; port < 65535; port++) {
			try {
				final String LOCAL_HOST = "127.0.0.1";
				InetAddress localhost = InetAddress.getByName(LOCAL_HOST);
				return new ServerSocket(port, 50, localhost);
			}
			catch (IOException e) {
				if (firstError == null) {
					firstError = e;
				}
			}
		}

		Checks.notNull(firstError);
		throw new IOException("Can't find free local port: " + firstError);
	}

	private static File getServerDir(AppDirectories dirs) {
		File settingsDir = dirs.getSettingsDir();

		if (!settingsDir.isDirectory()) {
			Checks.check(settingsDir.mkdirs());
		}

		return settingsDir;
	}

	private static int readPort(AppDirectories dirs) throws IOException {
		File portFile = getPortFile(dirs);
		// Only the first line counts; an empty file yields null, for which parseInt throws
		// NumberFormatException rather than IOException.
		BufferedReader reader = new BufferedReader(new FileReader(portFile));
		try {
			return Integer.parseInt(reader.readLine());
		}
		finally {
			reader.close();
		}
	}

	private static File getPortFile(AppDirectories dirs) {
		if (Platform2.isWindows()) {
			return new File(getServerDir(dirs), HostNameProvider.get() + ".port");
		}
		return new File(getServerDir(dirs), "port");
	}

	/**
	 * SneakyThrows lets the checked IOException escape undeclared. The socket is bound first, and
	 * the port is written between taking .prelock and .postlock; null is returned when either lock
	 * is refused.
	 */
	@SneakyThrows
	private static ServerSocket bindAndRecordPort(File portFile) {
		final int BASE_PORT = 4332;

		ServerSocket serverSocket = bindFreePort(BASE_PORT);

		if (!FileLocks.acquire(new File(portFile.getPath() + ".prelock"), null)) {
			return null;
		}

		PrintWriter writer = new PrintWriter(new FileWriter(portFile));
		try {
			writer.println(serverSocket.getLocalPort());
		}
		finally {
			writer.close();
		}

		if (!FileLocks.acquire(new File(portFile.getPath() + ".postlock"), null)) {
			return null;
		}
		return serverSocket;
	}
}
