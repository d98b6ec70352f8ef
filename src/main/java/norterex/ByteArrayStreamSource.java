/*
 * Stream opener over an in-memory byte array; each open call returns a new stream positioned at
 * the first byte.
 */
package norterex;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArrayStreamSource implements StreamOpener {

    private final byte[] data;

    public static StreamOpener fromBytes(byte[] data) {
        // Null data gives a null opener instead of failing the constructor's check.
        return data != null ? new ByteArrayStreamSource(data) : null;
    }

    public ByteArrayStreamSource(byte[] data) {
        Checks.notNull(data);

        this.data = data;
    }

    // StreamOpener interface
    @Override
    public InputStream open() {
        return new ByteArrayInputStream(this.data);
    }

}
