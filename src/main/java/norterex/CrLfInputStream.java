/*
 * Normalizes line endings: a CR, whether alone or followed by LF, is returned as a single LF. A
 * one-byte look-ahead is pushed back when it is not LF.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class CrLfInputStream extends InputStream {
    public CrLfInputStream( InputStream in ) {
        pushback = new PushbackInputStream( in );
    }

    public int read() throws IOException {
        int ch = pushback.read();
        if ( ch != CR )
            return ch;

        // For example, CR followed by 'a' yields LF and then 'a', because 'a' is unread. A CR at
        // end of stream yields LF, and the -1 is not pushed back.
        ch = pushback.read();
        if ( ch != LF && ch != -1 ) {
            pushback.unread( ch );
        }
        
        return LF;
    }

    public int read( byte[] b, int off, int len ) throws IOException {
        // InputStream's default array read calls read() once per byte, so the CR translation
        // applies to array reads too.
        return super.read( b, off, len );
    }

    public void close() throws IOException {
        try {
            super.close();
        }
        finally {
            pushback.close();
        }
    }

    private static final int CR = 0x0D;
    private static final int LF = 0x0A;
    private final PushbackInputStream pushback;
}
