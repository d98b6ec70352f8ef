/*
 * Blocking helpers that swallow InterruptedException. waitOn blocks on a monitor until notified,
 * and sleepSeconds sleeps for a rounded number of milliseconds.
 */
package norterex;

public final class Sleeper {
    public static void waitOn( Object monitor ) {
        synchronized ( monitor ) {
            try {
                monitor.wait();
            }
            catch ( InterruptedException e ) {
                //do nothing
            }
        }
    }

    public static void sleepSeconds( double seconds ) {
        try {
            // For example, 1.5 seconds becomes 1500 ms.
            Thread.sleep( MathUtil.roundToInt( seconds * 1000.0 ) );
        }
        catch ( InterruptedException e ) {
            //do nothing
        }
    }
}
