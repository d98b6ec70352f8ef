/*
 * Watches the main view of a SubframeRegistry and calls the subclass's refresh() when that window
 * is activated again after a deactivation. The constructor registers the listener on the main
 * view, and open and close events gate all other handling. Deactivation stamps a static timestamp.
 * On activation the refresh is skipped if there was no deactivation since the last accepted
 * activation or the refresh type is NONE. Unless the FileWatcher is watching, it is also skipped
 * if refresh is disabled, no deactivation was ever seen, or a delayed refresh is still inside its
 * wait.
 */
package norterex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public abstract class ActivationRefreshListener extends WindowAdapter
{
    /**
     * Static, so a deactivation of any instance's window counts for every instance; zero means
     * none has been recorded yet.
     */
    private static long lastDeactivated = 0L;
    private final SubframeRegistry target;
    private final FileWatcher settings;
    private long lastActivated;
    private boolean opened;
    protected static final TraceLogger LOG = ServiceLocator.find("sc.frame.activation");

    protected abstract boolean isRefreshEnabled();

    protected abstract void refresh();

    protected abstract ActivationType getRefreshType();

    public ActivationRefreshListener(SubframeRegistry subframeregistry, FileWatcher filewatcher)
    {
        target = Checks.notNull(subframeregistry);
        settings = Checks.notNull(filewatcher);
        subframeregistry.getMainView().addWindowListener(this);
    }

    public void windowOpened(WindowEvent windowevent)
    {
        opened = true;
    }

    public void windowClosed(WindowEvent windowevent)
    {
        opened = false;
    }

    public void windowDeactivated(WindowEvent windowevent)
    {
        if(!opened)
        {
            return;
        } else
        {
            lastDeactivated = System.currentTimeMillis();
            return;
        }
    }

    public void windowActivated(WindowEvent windowevent)
    {
        if(!opened)
            return;
        // Example: activated at 1000 and last deactivated at 900 gives 1000 >= 900, so nothing
        // happens; a deactivation at 1200 lets the next activation continue.
        if(lastActivated >= lastDeactivated)
        {
            LOG.debug("No deactivation to external detected for " + target.getMainView());
            return;
        }
        if(getRefreshType() == ActivationType.NONE)
        {
            LOG.debug("No refresh type set");
            return;
        }
        // Stamped before the remaining checks, so an activation rejected below still uses up this
        // deactivation.
        lastActivated = System.currentTimeMillis();
        if(!settings.isWatching())
        {
            if(!isRefreshEnabled() || lastDeactivated == 0L || recentlyDeactivated(lastActivated))
            {
                LOG.debug("Activation time too short for " + target.getMainView());
                return;
            }
        }
        refresh();
    }

    // Only the delayed refresh type waits five seconds after the last deactivation.
    private boolean recentlyDeactivated(long l)
    {
        if(getRefreshType() == ActivationType.IMMEDIATE)
            return false;
        // NONE was already rejected by windowActivated, so any type other than IMMEDIATE must be
        // DELAYED.
        Checks.check(getRefreshType() == ActivationType.DELAYED);
        // Example: deactivated at 10000 and activated at 13000 gives 3000 < 5000, so the refresh
        // is skipped.
        return l - lastDeactivated < 5000L;
    }

}
