package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Supports the common implementation of a {@link Target}.  The listener
 * list is implemented as an array list.
 *
 */
public abstract class ListenerSupport implements Target
{
  private final Collection listeners = new ArrayList(); //<Listener>
  private final CoalescingRunner nc = new CoalescingRunner(this);
  private boolean enabled;

  /**
   * Creates a new target with an empty listener list.
   */
  protected ListenerSupport()
  {
  }

  public final boolean isEnabled()
  {
    return enabled;
  }

  public final void addAndFire(ContextAction l)
  {
    Checks.notNull(l);
    // Throws ClassCastException if the action is not a Refreshable2; the listener is asked to
    // update right after it is added.
    addListener((Refreshable2)l);
    l.buildLogMessage();
  }

  /**
   * The name the actions use: adds the action and updates it at once, as addAndFire.
   */
  public final void register(ContextAction l)
  {
    addAndFire(l);
  }

  /**
   * A context action follows its own applicability, as with addAndFire; only a plain action just
   * follows whether the context is enabled.
   */
  public final void addAction(ContextAction action)
  {
    addAndFire(action);
  }

  public CommandAction addAction(CommandAction action)
  {
    addListener(new EnabledUpdater(this, action));
    return action;
  }

  public void addListener(Refreshable2 l)
  {
    Checks.notNull(l);
    // Adding the same listener twice fails the check, so callers must not add a listener again.
    Checks.check(!listeners.contains(l));
    listeners.add(l);
  }

  public void removeListener(Refreshable2 l)
  {
    Checks.notNull(l);
    // Removing a listener that was never added fails the check.
    Checks.check(listeners.contains(l));
    listeners.remove(l);
  }

  public final void refresh()
  {
    // Refreshing is deferred through the notifier rather than run right away.
    scheduleNotification();
  }

  /**
   * Schedules a listener refresh notification pass.
   */
  protected final void scheduleNotification()
  {
    nc.schedule();
  }

  protected void fireListeners()
  {
    // Clone the listener array, to avoid changes during this loop
    for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();)
    {
      Refreshable2 l = (Refreshable2)i.next();
      l.buildLogMessage();
    }
  }

  /**
   * Sets the enabled state and schedules a listener notification
   * if the state has changed.
   * <br>
   * Call this method only on the EDT (Event Dispatch Thread).
   */
  public void setEnabled(boolean status)
  {
    EdtUtil.assertEdt();

    // Listeners are only notified when the state really changes.
    if (enabled == status)
      return;

    enabled = status;
    scheduleNotification();
  }
}
