package norterex;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that writes every byte both to the underlying stream and to a copy stream,
 * like the Unix tool tee.
 */
public final class TeeOutputStream extends OutputStream {

	private final OutputStream output;
	private final OutputStream copy;

	public TeeOutputStream(OutputStream output, OutputStream copy) {
		Checks.notNull(output);
		Checks.notNull(copy);

		this.output = output;
		this.copy = copy;
	}

	public void write(int b) throws IOException {
		output.write(b);
		copy.write(b);
	}

	public void write(byte b[], int off, int len) throws IOException {
		output.write(b, off, len);
		copy.write(b, off, len);
	}

	public void flush() throws IOException {
		output.flush();
		copy.flush();
	}

	public void close() throws IOException {
		output.close();
		copy.close();
	}
}
