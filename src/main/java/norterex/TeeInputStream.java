package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An input stream that copies every byte it reads from the underlying
 * input stream to an output stream, like the Unix tool tee.
 *
 * @see java.io.InputStream
 */
public final class TeeInputStream extends InputStream {
	
	private final InputStream input;
	private final OutputStream output;
	
	/**
	* Constructs a <code>TeeInputStream</code> object from an 
	* underlying <code>InputStream</code> and an output stream.
	*
	* @param in Input stream to read input from
	* @param output the output stream to flow input to.
	*/
	public TeeInputStream(InputStream in, OutputStream output) {
        
        Checks.notNull(in);
        Checks.notNull(output);
		
		this.input = in;
		this.output = output;
	}
	
	public int read() throws IOException {
		int b = input.read();
		
		if (b != -1) {
			output.write(b);
			output.flush();
		}
		
		return b;
	}
	
	public int read(byte b[]) throws IOException {
		return read(b, 0, b.length);
	}
	
	/**
	 * Goes through the single-byte read so every byte is copied. It returns -1 only when no byte
	 * was read, otherwise the count read before end of stream or before a read would block.
	 */
	public int read(byte b[], int off, int len) throws IOException {
		if (b == null) {
			throw new NullPointerException();
		}
		else if (off < 0 || off > b.length || len < 0 ||
				(off + len) > b.length || (off + len) < 0) {
			throw new IndexOutOfBoundsException();
		}
		else if (len == 0) {
			return 0;
		}
		
		int first = read();
		
		if (first == -1) {
			return -1;
		}
		
		b[off] = (byte)first;
		
		int c;
		
		for (c = 1; c < len && input.available() > 0; c++) {
			int x = read();
			
			if (x == -1) {
				break;
			}
			
			b[off + c] = (byte)x;
		}
		return c;
	}
	
	public long skip(long n) throws IOException {
		// Skipped bytes bypass the output and are never copied.
		return input.skip(n);
	}
	
	public int available() throws IOException {
		return input.available();
	}
	
	public void close() throws IOException {
		// If closing the input throws, the output is left open.
		input.close();
		output.close();
	}
	
	public void mark(int readlimit) {
		input.mark(readlimit);
	}
	
	public void reset() throws IOException {
		// Reset bytes are read again and copied to the output a second time.
		input.reset();
	}
	
	public boolean markSupported() {
		return input.markSupported();
	}
}
