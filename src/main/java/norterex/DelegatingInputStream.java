/*
 * Wraps an input stream and forwards every read, skip, availability and mark call to it, but
 * ignores close. Code that closes this wrapper therefore leaves the wrapped stream open, and its
 * owner must still close it.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;

public final class DelegatingInputStream extends InputStream {
	private final InputStream delegate;

	public DelegatingInputStream(InputStream delegate) {
		Checks.notNull(delegate);
		this.delegate = delegate;
	}

	@Override
	public int read() throws IOException {
		return delegate.read();
	}

	@Override
	public int read(byte[] b) throws IOException {
		return delegate.read(b);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return delegate.read(b, off, len);
	}

	@Override
	public long skip(long n) throws IOException {
		return delegate.skip(n);
	}

	@Override
	public int available() throws IOException {
		return delegate.available();
	}

	/**
	 * Mark and reset act on the wrapped stream's position, so their support is whatever the
	 * delegate's markSupported reports.
	 */
	@Override
	public synchronized void mark(int readlimit) {
		delegate.mark(readlimit);
	}

	@Override
	public synchronized void reset() throws IOException {
		delegate.reset();
	}

	@Override
	public boolean markSupported() {
		return delegate.markSupported();
	}

	/**
	 * Leaves the wrapped stream open, and unlike InputStream.close this override declares no
	 * IOException.
	 */
	@Override
	public void close() {
		// ignored
	}
}
