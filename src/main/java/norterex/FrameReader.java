package norterex;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the values of a socket command as SingleInstance writes them: one line per value, one byte
 * per char, ended by '\n'. Reads byte by byte, so nothing after the value is taken from the stream.
 */
final class FrameReader {

    private FrameReader() {
    }

    public static String readString(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new EOFException("Unexpected end of socket input");
            }
            line.append((char) c);
        }
        return line.toString();
    }

    public static int readInt(InputStream in) throws IOException {
        return Integer.parseInt(readString(in));
    }

    public static long readLong(InputStream in) throws IOException {
        return Long.parseLong(readString(in));
    }
}
