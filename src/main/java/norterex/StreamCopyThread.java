package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an input stream to an output stream until the input ends, flushing after each read.
 */
final class StreamCopyThread extends ErrorHandlingThread {
    private final InputStream in;
    private final OutputStream out;

    StreamCopyThread(String name, InputStream in, OutputStream out) {
        super(name);
        this.in = in;
        this.out = out;
    }

    @Override
    protected void execute() throws IOException {
        byte[] buffer = new byte[1024];
        for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
            out.write(buffer, 0, read);
            out.flush();
        }
    }
}
