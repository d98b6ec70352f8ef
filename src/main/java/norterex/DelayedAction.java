/*
 * Schedules work through a single-shot Swing timer and hands it to the event dispatch thread.
 * trigger starts the delay, triggerNow skips it and stop cancels it. The requested flag, guarded
 * by this object's lock, lets each request cause at most one handoff.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public abstract class DelayedAction
    implements ActionListener
{

    final Timer timer;
    private final boolean coalesce;
    private boolean deferred;
    boolean requested;

    protected abstract void doAction();

    public DelayedAction(int delay, boolean coalesce)
    {
        timer = new Timer(delay, this);
        this.coalesce = coalesce;
        timer.setRepeats(false);
        timer.setCoalesce(false);
    }

    public synchronized final void trigger()
    {
        requested = true;
        if (timer.isRunning())
        {
            // Because coalesce is final, this stores false whenever coalesce is off, so an extra
            // trigger during the wait merges into the pending run without delaying it.
            deferred = coalesce;
            /* a deferred timer is restarted when it fires */
        }
        else
        {
            timer.restart();
        }
    }

    /**
     * Drops a pending request and stops the timer, so nothing runs until the next trigger.
     */
    public synchronized final void stop()
    {
        requested = false;
        deferred = false;
        timer.stop();
    }

    public final void triggerNow()
    {
        synchronized (this)
        {
            requested = true;
        }
        fire();
    }

    private void fire()
    {
        synchronized (this)
        {
            if (!requested)
            {
                return;
            }
            // Clearing requested under the lock means a timer firing and a racing triggerNow
            // produce one handoff, not two.
            requested = false;
            timer.stop();
        }
        EdtUtil.runOnEdt(new RestartRunnable(this));
    }

    public final void actionPerformed(ActionEvent e)
    {
        synchronized (this)
        {
            // The restart consumes the flag, so only one extra full delay is added however many
            // triggers arrived meanwhile.
            if (deferred)
            {
                deferred = false;
                timer.restart();
                return;
            }
        }
        fire();
    }

}
