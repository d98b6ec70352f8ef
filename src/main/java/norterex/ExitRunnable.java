/*
 * Ends the whole JVM with exit status 0 when run.
 */
package norterex;

class ExitRunnable
    implements Runnable
{

    final WindowManager2 owner;

    ExitRunnable(WindowManager2 owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        System.exit(0);
    }

}
