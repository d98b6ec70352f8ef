package norterex;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Handles incoming communication over the socket communication.
 */
final class SocketCommandHandler extends SafeRunnable {

    private static final TraceLogger logger = ServiceLocator.find("smartsvn.server");

    /**
     * The incoming connection.
     */
    private final Socket socket;

    /**
     * The session factory passed by the listener.
     */
    private final DeferrableAction sessionFactory;

    /**
     * The listener that has created this handler.
     */
    final SocketListener server;

    //---------------------------------------------------
    // Constructor
    //---------------------------------------------------

    /**
     * Creates a new instance.
     *
     * @param socket the incoming connection
     * @param sessionFactory the session factory passed by the listener
     * @param server the listener that has created this handler
     */
    SocketCommandHandler(Socket socket, DeferrableAction sessionFactory, SocketListener server) {
        super();

        this.socket = socket;
        this.sessionFactory = sessionFactory;
        this.server = server;
    }


    //---------------------------------------------------
    // Implementation
    //---------------------------------------------------

    /**
     * Receives the parameters for a command and runs the command.
     */
    @Override
    protected void execute() {
        try {
            try {
                // Protocol: a framed command name comes first, then command-specific data.
                InputStream in = this.socket.getInputStream();
                try {

                    String name = FrameReader.readString(in);
                    logger.info("received command: " + name);

                    // The SSH parameters must be read in exactly the order SingleInstance sends
                    // them: host, port, user, command, id.
                    if ("ssh".equals(name)) {
                        String sshHost = FrameReader.readString(in);
                        int sshPort = FrameReader.readInt(in);
                        String sshUser = FrameReader.readString(in);
                        String sshCommand = FrameReader.readString(in);
                        long sshStamp = FrameReader.readLong(in);
                        // The SSH handler takes over the remaining input and the output stream.
                        server.getSshClient().openSession(sshStamp, sshHost, sshPort, sshUser, sshCommand, in, this.socket.getOutputStream());
                    }
                    else {
                        // Ping and exit are answered before any parameter lines are read.
                        if ("ping".equals(name)) {
                            sendLines(Collections.singletonList("ok"));
                            return;
                        }
                        else {
                            if ("exit".equals(name)) {
                                sendLines(Collections.singletonList("ok"));
                                // Shutdown runs on the UI thread after "ok" has been sent, so the
                                // client gets its answer first.
                                EdtUtil.runOnEdt(new ExitRunnable(this.server.getSettings().getFirst()));
                                return;
                            }
                        }

                        // Parameters are lines until an empty line or the end of the stream, each
                        // one unescaped.
                        List data = new ArrayList();
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                            String line = reader.readLine();
                            while ((line != null) && (line.length() > 0)) {
                                if (logger.isTraceEnabled()) {
                                    logger.trace("In: " + line);
                                }
                                data.add(PropertyEscaper.unescape(line));
                                line = reader.readLine();
                            }
                        }
                        catch (IOException e) {
                            // A broken input is logged and skipped without an answer.
                            logger.info("Unexpected end of socket input during params reading.");
                            return;
                        }

                        // Only open-frame sends "ok"; unknown commands are logged and get no
                        // reply.
                        if ("open-frame".equals(name)) {
                            this.server.getPrompter().handle(parseFrame(data));
                            sendLines(Collections.singletonList("ok"));
                        }
                        else {
                            logger.warn("Ignoring unknown command '" + name + "'.");
                        }
                    }
                }
                finally {
                    // The input stream is closed before the socket, and the socket is closed on
                    // every path, including early returns.
                    in.close();
                }
            }
            finally {
                this.socket.close();
            }
        }
        catch (IOException e) {
            logger.info("error processing command", e);
        }
    }

    /**
     * Writes the given lines to the socket, followed by an empty line.
     *
     * @param data the lines to send to the socket, may be {@code null}
     * @throws IOException if an I/O exception occurs while writing to the socket
     */
    private void sendLines(List data) throws IOException {

        // Closing the writer also closes the socket output stream, so only one reply can be sent
        // per connection.
        OutputStreamWriter out = new OutputStreamWriter(this.socket.getOutputStream(), "UTF-8");
        try {
            Iterator iter = data != null ? data.iterator() : null;
            while ((iter != null) && iter.hasNext()) {
                String line = (String)iter.next();
                if (logger.isTraceEnabled()) {
                    logger.trace("Out: " + line);
                }
                out.write(line);
                out.write("\n");
            }
            // An empty line ends the reply, even when data is null.
            out.write("\n");
        }
        finally {
            out.close();
        }
    }

    /**
     * Returns the frame for the information send by a client.
     *
     * @param data context information sent by client
     * @return the frame for the information send by a client
     */
    private Workspace2 parseFrame(List data) {
        // Only the first parameter line is used, as a file path.
        if (data.isEmpty()) {
            return null;
        }

        File file = new File((String)data.get(0));
        // Never true, since a constructor result is never null.
        if (file == null) {
            return null;
        }

        return RepositoryFinder.find(this.server.getSessionFactory(), file);
    }


}
