/*
 * Passes bytes through unchanged while watching them to learn which line ending the data uses.
 * Both read paths feed each byte to trackLineEnding along with the two bytes before it; the first
 * finished ending sets the result, and a later ending that differs sets it to null.
 */
package norterex;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LineEndingInputStream extends FilterInputStream {

	private int lastRead = -1;
	private int previousRead = -1;
	private boolean endingFound;
	private byte[] lineEnding;

	public LineEndingInputStream(InputStream in) {
		super(in);
	}

	@Override
	public int read() throws IOException {
		int currentRead = super.read();
		trackLineEnding(currentRead);
		previousRead = lastRead;
		lastRead = currentRead;
		return currentRead;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int amount = super.read(b, off, len);

		for (int i = 0; i < amount; i++) {
			int currentRead = b[i + off];
			trackLineEnding(currentRead);
			previousRead = lastRead;
			lastRead = currentRead;
		}

		return amount;
	}

	public byte[] getLineEnding() {
		return lineEnding;
	}

	private void trackLineEnding(int currentRead) {
		// Inside a run of break bytes, CR LF followed by LF, or LF CR followed by CR, marks the
		// endings as mixed.
		if (currentRead == '\n' || currentRead == '\r') {
			if (previousRead == '\n' && lastRead == '\r' && currentRead != '\n'
					|| previousRead == '\r' && lastRead == '\n' && currentRead != '\r') {
				endingFound = true;
				lineEnding = null;
			}
		} else if (lastRead == '\n' || lastRead == '\r') {
			// An ending is judged at the first non-break byte after it; for a, CR, LF, b the byte
			// b finds CR then LF and records both bytes.
			if (!endingFound) {
				endingFound = true;
				if (previousRead == '\r' && lastRead == '\n') {
					lineEnding = new byte[]{(byte)previousRead, (byte)lastRead};
				} else {
					lineEnding = new byte[]{(byte)lastRead};
				}
			} else {
				if (lineEnding == null) {
					return;
				}
				if (lineEnding.length == 1) {
					if (lineEnding[0] != lastRead || previousRead == '\r' && lastRead == '\n') {
						lineEnding = null;
					}
				} else {
					Checks.check(lineEnding.length == 2);
					if (lineEnding[0] != previousRead || lineEnding[1] != lastRead) {
						lineEnding = null;
					}
				}
			}
		}
	}

}
