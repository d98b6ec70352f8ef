/*
 * An output stream that splits written bytes into lines and sends each line to a message sink, as
 * an error or as info depending on the stderr flag. Bytes collect in a buffer until a CR, an LF or
 * close. Empty buffers are skipped, so a CRLF pair yields a single line.
 */
package norterex;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

final class LineOutputStream extends OutputStream {

	private final boolean stderr;
	private final MessageSink consumer;
	private ByteArrayOutputStream buffer;

	public LineOutputStream(MessageSink consumer, boolean stderr) {
		this.consumer = consumer;
		this.stderr = stderr;
		buffer = new ByteArrayOutputStream();
	}

	@Override
	public void write(int b) {
		if (b == '\r' || b == '\n') {
			flushLine();
		} else {
			buffer.write(b);
		}
	}

	@Override
	public void close() {
		flushLine();
	}

	private void flushLine() {
		if (buffer.size() <= 0) {
			return;
		}

		String line;
		try {
			// On macOS the bytes are decoded as UTF-8; elsewhere the platform's default charset is
			// used.
			if (Platform2.isMacOs()) {
				line = new String(buffer.toByteArray(), "UTF-8");
			} else {
				line = new String(buffer.toByteArray());
			}
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalLineException(ex);
		}

		if (stderr) {
			consumer.error(line);
		} else {
			consumer.info(line);
		}

		// A fresh buffer is started for the next line.
		buffer = new ByteArrayOutputStream();
	}
}
