/*
 * Copies one input stream to an output stream byte by byte, then releases a semaphore so a waiting
 * thread knows the copy ended. An IOException from reading or writing is logged and kept.
 * rethrowFailure later throws it wrapped in a ProgramException, so callers should acquire the
 * semaphore before calling it. Neither stream is closed here.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Semaphore;

final class StreamGobbler extends SafeRunnable {
    private static final TraceLogger log = ServiceLocator.find( "norterex.stream.gobbler" );

    private final String streamName;
    private final InputStream  input;
    private final OutputStream output;
    private final Semaphore    finished;
    /**
     * Set before the semaphore is released. A thread that acquires the semaphore therefore sees
     * the value.
     */
    private IOException        failure;

    public StreamGobbler( String name, InputStream input, OutputStream output, Semaphore finished ) {
        streamName        = name;
        this.input        = input;
        this.output       = output;
        this.finished     = finished;
    }

    protected void execute() {
        try {
            int value;

            while ( (value = input.read()) != -1 )
                output.write( value );
        }
        catch ( IOException e ) {
            log.debug( "error reading " + streamName, e );

            failure = e;
        }
        finally {
            // Released in finally, so waiters wake on success and on failure alike.
            finished.release();
        }
    }

    @Override
    public String toString() {
        return streamName;
    }

    public void rethrowFailure() throws ProgramException {
        if ( failure != null )
            throw new ProgramException( failure );
    }
}
