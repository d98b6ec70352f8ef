package norterex;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Reads the chunks the running instance sends for an SSH session: 'o' and 'e' chunks (a short
 * length, then the bytes) go to git's output and error streams, and '=' with an int carries the
 * exit code, which ends the session.
 */
final class SocketPumpThread extends ErrorHandlingThread {
    private final Socket socket;
    private final OutputStream out;
    private final OutputStream err;
    private final Integer[] result;
    private final InputStream gitIn;

    SocketPumpThread(String name, Socket socket, OutputStream out, OutputStream err, Integer[] result, InputStream gitIn) {
        super(name);
        this.socket = socket;
        this.out = out;
        this.err = err;
        this.result = result;
        this.gitIn = gitIn;
    }

    @Override
    protected void execute() throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] buffer = new byte[1024];
        while (true) {
            char tag = in.readChar();
            if (tag == '=') {
                result[0] = in.readInt();
                out.flush();
                err.flush();
                gitIn.close();
                return;
            }
            int length = in.readShort();
            in.readFully(buffer, 0, length);
            OutputStream target = tag == 'e' ? err : out;
            target.write(buffer, 0, length);
            target.flush();
        }
    }
}
