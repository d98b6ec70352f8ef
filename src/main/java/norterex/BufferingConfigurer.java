package norterex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * Implements URLConnectionConfigurer by reading contents from an input stream and copying it into a buffer.
 */
final class BufferingConfigurer implements URLConnectionConfigurer {

    final ByteArrayOutputStream buffer;

    BufferingConfigurer(ByteArrayOutputStream buffer) {
        this.buffer = buffer;
    }

    public void configure(URLConnection c) throws IOException {
        // The stream is closed even if the copy fails; the buffer stays open and belongs to the
        // caller.
        InputStream stream = c.getInputStream();
        try {
            FileUtils2.copy(stream, buffer);
        } finally {
            stream.close();
        }
    }
}
