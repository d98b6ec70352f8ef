/*
 * A JFrame base that records its position, size and maximized state into a shared WindowBounds
 * keeper and restores them when bound. A static map groups frames by keeper, so a frame that
 * shares a keeper with an open one is moved to a free spot instead of covering it. bindBounds must
 * be called once before component events are recorded, and WINDOW_CLOSED unregisters the frame
 * again. Window events are routed into overridable hooks. Closing is vetoable because the default
 * close operation does nothing and closeWindow may throw ConfigException.
 */
package norterex;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

public class RememberedFrame extends JFrame
{
  private static final TraceLogger log = ServiceLocator.find("q.frame");

  /**
   * Maps each WindowBounds keeper to the set of frames bound to it; findFreePosition reads every
   * frame in it.
   */
  private static final Map boundsByWindow = StrategyHashMap.newStrategyMap();

  public static final ActionId closeAction = ActionId.of("file-close");

  /**
   * Cmd+W on macOS, Ctrl+F4 elsewhere.
   */
  public static final KeyStroke closeKeyStroke =
    Platform2.isMacOs() ? KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.META_MASK) :
    KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK);

  private boolean initialized;
  private boolean opened;
  private boolean closedProcessed;
  private boolean disposed;

  private WindowBounds boundsKeeper;

  public static void addCloseAction(final ActionContext actions)
  {
    actions.add(closeAction, closeKeyStroke, UiMessages.getClose(), "Close this window.", null);
  }

  /**
   * Places a window of the default size on the maximum window area, avoiding every registered
   * non-maximized frame except mainFrame itself.
   */
  public static Rectangle initialBounds(final Dimension defaultSize, final AppFrame mainFrame)
  {
    final GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
    final java.awt.Rectangle screenBounds = env.getMaximumWindowBounds();
    final java.awt.Point location = findFreePosition(mainFrame, defaultSize, screenBounds);
    return new Rectangle(location.x, location.y, defaultSize.width, defaultSize.height);
  }

  public RememberedFrame()
  {
    if (!HashCodes.isReleaseBuild())
    {
      EdtUtil.assertEdt();
    }

    // Enabling these masks makes the process methods below receive move, resize and state events
    // even when no listener is registered.
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.WINDOW_STATE_EVENT_MASK);
    // Closing is handled by processWindowEvent through closeWindow, not by Swing directly.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
  }

  @Override
  public String toString()
  {
    return getTitle() + " (" + getClass().getName() + ")";
  }

  @Override
  protected JRootPane createRootPane()
  {
    return new MinSizeRootPane(this);
  }

  @Override
  public final void show()
  {
    // A disposed frame may not be shown again.
    Checks.check(!disposed);
    super.show();
  }

  @Override
  public final void setDefaultCloseOperation(final int operation)
  {
    super.setDefaultCloseOperation(operation);
  }

  @Override
  protected void processComponentEvent(final ComponentEvent event)
  {
    // Bounds are recorded only while bound and not maximized, so the keeper keeps the normal size
    // to restore to.
    if (boundsKeeper != null && (getExtendedState() & (Frame.MAXIMIZED_VERT | Frame.MAXIMIZED_HORIZ)) == 0)
    {
      switch (event.getID())
      {
        case ComponentEvent.COMPONENT_MOVED:
          boundsKeeper.setBounds(getBounds());
          break;
        case ComponentEvent.COMPONENT_RESIZED:
          if (Platform2.isMacOs())
          {
            boundsKeeper.setState(Frame.NORMAL);
          }
          boundsKeeper.setBounds(getBounds());
          break;
      }
    }

    super.processComponentEvent(event);
  }

  @Override
  protected void processWindowStateEvent(final WindowEvent event)
  {
    if (boundsKeeper != null)
    {
      switch (event.getID())
      {
        case WindowEvent.WINDOW_STATE_CHANGED:
          final int state = getExtendedState();
          // Only the maximize bits are kept; an iconified state, for example, is not stored.
          boundsKeeper.setState(state & (Frame.MAXIMIZED_VERT | Frame.MAXIMIZED_HORIZ));
          break;
      }
    }

    super.processWindowStateEvent(event);
  }

  @Override
  protected void processWindowEvent(final WindowEvent event)
  {
    switch (event.getID())
    {
      case WindowEvent.WINDOW_OPENED:
        windowOpened();
        opened = true;
        break;
      case WindowEvent.WINDOW_CLOSING:
        try
        {
          // closeWindow runs only once WINDOW_OPENED has been seen; a closing event before that
          // just clears the flag.
          if (opened)
          {
            closeWindow();
          }

          opened = false;
        }
        catch (final ConfigException ignore)
        {
          // Returning skips super.processWindowEvent, so window listeners never see a vetoed
          // closing event.
          return;
        }
        break;
      case WindowEvent.WINDOW_CLOSED:
        // Guards windowClosed, and with it unregisterBounds, against a second WINDOW_CLOSED event
        // for the same frame.
        if (closedProcessed)
        {
          log.warn("WINDOW_CLOSED event was already processed, skipping this time");
        }
        else
        {
          windowClosed();
          closedProcessed = true;
        }

        break;
      case WindowEvent.WINDOW_ACTIVATED:
        ActivationTracker.getInstance().windowActivated(this);
        windowActivated();
        break;
      case WindowEvent.WINDOW_DEACTIVATED:
        ActivationTracker.getInstance().windowDeactivated(this);
        break;
    }

    super.processWindowEvent(event);
  }

  @Override
  public void dispose()
  {
    try
    {
      // An IllegalStateException from the platform dispose is ignored, so the flag and onDispose
      // below still run.
      super.dispose();
    }
    catch (final IllegalStateException ignore)
    {
      /* ignored */
    }

    // The flag is set under the lock, so onDispose runs at most once however often dispose is
    // called.
    synchronized (this)
    {
      if (disposed)
      {
        return;
      }

      disposed = true;
    }

    onDispose();
  }

  public final void setWindowModified(final boolean modified)
  {
    getRootPane().putClientProperty("windowModified", modified);
  }

  public final boolean isClosedProcessed()
  {
    return closedProcessed;
  }

  public final CommandAction newWindowTask()
  {
    return new ForwardingAction(this);
  }

  /**
   * The flag is set after onShow returns, so if onShow throws it runs again on the next call.
   */
  public final void initializeOnce()
  {
    if (initialized)
    {
      return;
    }

    onShow();
    initialized = true;
  }

  /**
   * May be called once per frame. It registers the frame under the keeper, takes the keeper's
   * visible bounds or the default ones, which are also stored, and fits them to the screen. If
   * other frames share the keeper it moves to a free position. The saved maximize state is applied
   * after setBounds, so the normal bounds stay underneath.
   */
  public void bindBounds(final WindowBounds keeper, final Rectangle defaultBounds)
  {
    Checks.notNull(keeper);
    Checks.notNull(defaultBounds);

    if (boundsKeeper != null)
    {
      throw new IllegalLineException("Bounds already set on " + HashCodes.describe(this));
    }

    boundsKeeper = keeper;
    boolean first = registerBounds(keeper);
    Rectangle visibleBounds = keeper.getVisibleBounds(this);

    if (visibleBounds == null)
    {
      visibleBounds = defaultBounds;
      keeper.setBounds(defaultBounds);
    }
    visibleBounds = UiUtils.boundsOnScreen(visibleBounds);

    if (!first)
    {
      /* Other windows share these bounds, so look for a free place for this one. */
      final java.awt.Rectangle screenRect = UiUtils.screenBoundsAt(visibleBounds.getLocation());
      final java.awt.Point location = findFreePosition(this, visibleBounds.getSize(), screenRect);
      visibleBounds.setLocation(location);
    }

    setBounds(visibleBounds);

    final int state = keeper.getState();
    if (state != Frame.NORMAL)
    {
      setExtendedState(state);
    }
  }

  public void requestClose()
  {
    // Sends a synthetic closing event through the same path as a user close, so a closeWindow veto
    // applies here too.
    processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  protected void onDispose()
  {
    /* empty */
  }

  protected void onShow()
  {
    /* empty */
  }

  protected void windowOpened()
  {
    log.info("opening " + HashCodes.describe(this));
  }

  /**
   * Overrides may throw ConfigException to keep the window open.
   */
  protected void closeWindow() throws ConfigException
  {
    dispose();
  }

  protected void windowActivated()
  {
    log.debug("activated " + HashCodes.describe(this));
  }

  protected void windowClosed()
  {
    log.info("closed " + HashCodes.describe(this));
    unregisterBounds();
  }

  /**
   * On runtimes older than Java 1.5 the size is left unchanged.
   */
  protected final void setFixedSize(final Dimension size)
  {
    /* The size setters are invoked reflectively. */
    if (!JavaVersion.isJava15OrLater())
    {
      return;
    }

    Reflection.invokeSetter(this, "setMinimumSize", Dimension.class, size);
    Reflection.invokeSetter(this, "setPreferredSize", Dimension.class, size);
  }

  /**
   * Returns true only when this frame is the sole member after adding, for example the first frame
   * bound to a fresh keeper.
   */
  private boolean registerBounds(final WindowBounds keeper)
  {
    Set windows = (Set) boundsByWindow.get(keeper);

    if (windows == null)
    {
      windows = new CustomHashSet(ObjectMatcher.defaultMatcher);
      boundsByWindow.put(keeper, windows);
    }

    windows.add(this);
    return (windows.size() == 1);
  }

  /**
   * The frame must be registered. The map entry is dropped with the last frame, so
   * findFreePosition no longer sees that keeper.
   */
  private void unregisterBounds()
  {
    if (boundsKeeper == null)
    {
      return;
    }

    final Set windows = (Set) boundsByWindow.get(boundsKeeper);

    Checks.notNull(windows);
    Checks.check(windows.remove(this));

    if (windows.isEmpty())
    {
      boundsByWindow.remove(boundsKeeper);
    }

    boundsKeeper = null;
  }

  /**
   * Collects the bounds of every registered frame except me and those maximized, then asks
   * PlacementFinder for a spot of the given size on the screen.
   */
  private static Point findFreePosition(final RememberedFrame me, final java.awt.Dimension size,
    final java.awt.Rectangle screen)
  {
    final PlacementFinder finder = new PlacementFinder(screen);

    for (final Iterator i = boundsByWindow.keySet().iterator(); i.hasNext();)
    {
      final Set set = (Set) boundsByWindow.get(i.next());

      for (final Iterator j = set.iterator(); j.hasNext();)
      {
        final RememberedFrame frame = (RememberedFrame) j.next();

        if (frame == me)
        {
          continue;
        }

        if ((frame.getExtendedState() & (Frame.MAXIMIZED_VERT | Frame.MAXIMIZED_HORIZ)) != 0)
        {
          continue;
        }

        finder.addOccupied(frame.getBounds());
      }
    }

    return finder.findPlacement(size);
  }
}
