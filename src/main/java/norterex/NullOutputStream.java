/*
 * Output stream that discards every byte. A single shared INSTANCE exists because the constructor
 * is private.
 */
package norterex;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {

	public static final OutputStream INSTANCE = new NullOutputStream();

	private NullOutputStream() {
	}

	@Override
	public void write(int b) {
	}

	@Override
	public void write(byte[] b) {
	}

	@Override
	public void write(byte[] b, int offset, int length) {
	}
}
