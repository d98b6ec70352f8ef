/*
 * Passes writes and flushes straight to a wrapped output stream, but close only flushes, so the
 * wrapped stream stays open for its own owner to close.
 */
package norterex;

import java.io.IOException;
import java.io.OutputStream;

public final class FlushOnCloseOutputStream extends OutputStream {

    private final OutputStream delegate;

    public FlushOnCloseOutputStream(OutputStream delegate) {
        // A null delegate is rejected here rather than on the first write.
        Checks.notNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public void write(int c) throws IOException {
        delegate.write(c);
    }

    @Override
    public void write(byte[] buf) throws IOException {
        delegate.write(buf);
    }

    @Override
    public void write(byte[] buf, int offset, int len) throws IOException {
        delegate.write(buf, offset, len);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    /**
     * Flushes the output but leaves the wrapped output stream open.
     *
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void close() throws IOException {
        // Calling close several times only flushes several times and never reaches the delegate's
        // close.
        flush();
    }
}
