/*
 * Shows a system tray icon through java.awt.TrayIcon and java.awt.SystemTray, reaching both only
 * by reflection on class and method names. The constructor sizes everything to the tray's reported
 * icon size, pre-renders an idle image, a flash image and eight animation frames, and builds the
 * TrayIcon; create then attaches an AWT copy of the Swing popup menu and adds the icon to the
 * tray. refresh runs on the event dispatch thread and composes the current image from the shared
 * fields flashing, busyCount and stopRequested, reading the last two under this object's lock.
 * Every reflective call goes through invokeReflective, and invokeSafely wraps its checked
 * exceptions in IllegalLineException.
 */
package norterex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.PopupMenu;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.Timer;

/**
 * An animated tray icon that accesses the AWT tray classes via reflection.
 */
final class AnimatedTrayIcon implements ActionControl {

  private static final TraceLogger LOG = ServiceLocator.find("sc.systemtray.impl.default");
  /**
   * Size reported by SystemTray.getTrayIconSize; the icons, the frames and every image built by
   * refresh use it.
   */
  private final Dimension trayIconSize;

  private final Image idleIcon;
  private final Image flashIcon;

  /**
   * Eight pre-drawn overlay frames, indexed by their offset 0 to 7; refresh cycles through them
   * while busyCount is above zero.
   */
  private final List frames;

  /**
   * refresh stops this timer once stopRequested is set.
   */
  private final Timer animationTimer;
  /**
   * The java.awt.TrayIcon instance, held as Object because the class is only reached reflectively.
   */
  private final Object trayIconObject;

  /**
   * Read by refresh: flashing alternates the base image, busyCount above zero adds the frame
   * overlay, and stopRequested stops the timer.
   */
  private boolean flashing;
  private int busyCount;
  private boolean stopRequested;

  /**
   * Builds the icon, then attaches the menu and adds it to the tray. An InvocationTargetException,
   * meaning TrayIcon.setPopupMenu or SystemTray.add threw, is logged and turns into a null return,
   * so callers must handle null. A missing class or method, or an access failure, is rethrown as
   * IllegalLineException.
   */
  public static AnimatedTrayIcon create(Set idleIcons, Set flashIcons, JPopupMenu menu) {
    AnimatedTrayIcon icon = new AnimatedTrayIcon(idleIcons, flashIcons);

    // TrayIcon takes a java.awt.PopupMenu rather than a JPopupMenu, so the Swing menu is converted
    // first.
    PopupMenu menu2 = SystemTrayMenu.toAwtPopupMenu(menu);

    // use the platform menu font for the popup menu
    Font font = createMenuFont();
    menu2.setFont(font);

    try {
      setPopupMenu(icon.trayIconObject, menu2);
      Object tray = getSystemTray();
      addToTray(tray, icon.trayIconObject);
      return icon;
    } catch (InvocationTargetException e) {
      LOG.error(e.getMessage());
      // The error line carries only the message; the stack trace is written only when debug
      // logging is on.
      if (LOG.isDebugEnabled()) {
        LOG.trace(e.getMessage(), e);
      }
      return null;
    } catch (ClassNotFoundException e) {
      throw new IllegalLineException(e);
    } catch (NoSuchMethodException e) {
      throw new IllegalLineException(e);
    } catch (IllegalAccessException e) {
      throw new IllegalLineException(e);
    }
  }

  /**
   * idleIcons must be non-empty (checked by Checks.check). flashIcons may be null, and then the
   * flash image is also built from idleIcons.
   */
  private AnimatedTrayIcon(Set idleIcons, Set flashIcons) {
    Checks.check(idleIcons != null && idleIcons.size() > 0);
    // If SystemTray.getSystemTray throws, invokeSafely rethrows it wrapped in IllegalLineException
    // and construction fails.
    this.trayIconSize = getTrayIconSize(getSystemTray());
    LOG.debug("Tray icon size: " + trayIconSize.width + "x" + trayIconSize.height);
    this.idleIcon = createIcon(idleIcons, null, trayIconSize);
    this.flashIcon = createIcon(flashIcons != null ? flashIcons : idleIcons, null, trayIconSize);

    this.frames = new ArrayList();
    // Frame i shifts the dot row right by i pixels. With dots 8 pixels apart, eight frames span
    // one full period, so cycling through them makes the dots appear to move.
    for (int i = 0; i < 8; i++) {
      frames.add(createFrame(i, trayIconSize));
    }

    // The 100 ms period matches the 100 ms step refresh uses to pick a frame.
    this.animationTimer = new Timer(100, new DelegatingActionListener(this));
    // Built last, with the idle image, once all the images exist.
    this.trayIconObject = newTrayIcon(idleIcon);
  }

  public void addActionListener(ActionListener listener) {
    bindActionListener(trayIconObject, listener);
  }

  public void setLabel(String label) {
    setToolTipText(trayIconObject, label);
  }

  /**
   * Draws 2x2 black squares on a transparent ARGB canvas, placed 3 pixels above the bottom edge,
   * every 8 pixels, starting at offset - 1. For width 16 and offset 3 the loop takes i = 0, 8, 16
   * and draws at x = 2, 10 and 18; anything past the canvas edge is clipped.
   */
  private Image createFrame(int offset, Dimension size) {
    int width = size.width;
    int height = size.height;
    BufferedImage target = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = target.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    try {
      // fill with transparency
      Color transparent = new Color(0, 0, 0, 0);
      g.setColor(transparent);
      g.fillRect(0, 0, width, height);
      g.setColor(Color.BLACK);
      g.setStroke(new BasicStroke(2, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));
      int step = 8;
      for (int i = 0; i < width + 4; i += step) {
        g.fillRect(i + offset - 1, height - 3, 2, 2);
      }
    } finally {
      g.dispose();
    }
    return target;
  }

  /**
   * Must run on the EDT, which is asserted. Each call builds a fresh RGB image. The base is
   * flashIcon during odd half-second slots while flashing, otherwise idleIcon, and while busy
   * frame (millis / 100) % 8 is drawn on top. For millis = 1234567: 1234567 / 500 = 2469, which is
   * odd, so the flash image is used; 1234567 / 100 = 12345, and 12345 % 8 = 1, so frame 1 is
   * drawn.
   */
  final void refresh() {
    EdtUtil.assertEdt();
    boolean running;
    // busyCount is copied once under the lock, and that copy decides the rest of this paint.
    synchronized (this) {
      running = busyCount > 0;
    }

    BufferedImage image = new BufferedImage(trayIconSize.width,
        trayIconSize.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    try {
      long millis = System.currentTimeMillis();
      boolean doFlash = flashing && ((millis / 500) % 2) > 0;
      g.drawImage(doFlash ? flashIcon : idleIcon, 0, 0, null);
      if (running) {
        g.drawImage((Image) frames.get((int) ((millis / 100) % frames.size())), 0, 0, null);
      }

    } finally {
      g.dispose();
    }
    // Passes the new image to TrayIcon.setImage by reflection.
    setImage(trayIconObject, image);

    // Stopping is checked after painting, so the current state is still shown once before the
    // timer halts.
    synchronized (this) {
      if (stopRequested) {
        animationTimer.stop();
      }
    }
  }

  /**
   * On Windows the font comes from the desktop property win.menu.font, which Toolkit returns as
   * null when the property is not set. Elsewhere it is the default font of a throwaway JPopupMenu.
   */
  private static Font createMenuFont() {
    Font font;
    if (Platform2.isWindows()) {
      // use the native menu font on Windows
      font = (Font) Toolkit.getDefaultToolkit().getDesktopProperty("win.menu.font");
    } else {
      // use the default Swing popup menu font
      JPopupMenu dummyMenu = new JPopupMenu();
      font = dummyMenu.getFont();
    }
    return font;
  }

  /**
   * Returns a transparent ARGB image of the tray size. The picked icon is painted through a
   * TexturePaint whose anchor is the tray-size rectangle at the origin, so the icon is scaled to
   * one tile of size.width by size.height. A non-null overlay is stretched over the full area with
   * anti-aliasing off.
   */
  private static Image createIcon(Set icons, Image overlay, Dimension size) {
    BufferedImage result = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = result.createGraphics();
    try {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // paint the chosen icon through an intermediate BufferedImage
      BufferedImage base = pickIcon(icons, size);

      TexturePaint tp = new TexturePaint(base, new Rectangle2D.Float(0, 0, size.width, size.height));
      g.setPaint(tp);
      g.fillRect(0, 0, base.getWidth(), base.getHeight());

      // switch anti-aliasing off for the overlay
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
      if (overlay != null) {
        g.drawImage(overlay, 0, 0, size.width, size.height, null);
      }
    } finally {
      g.dispose();
    }

    return result;
  }

  /**
   * Returns an exact size match at once. Otherwise the kept candidate is replaced by any later
   * icon that is wider or taller than it, so the result follows the Set's iteration order. For a
   * 16x16 tray and icons 24x24 then 32x32, 32x32 wins. icons must be non-empty, because best is
   * dereferenced after the loop.
   */
  private static BufferedImage pickIcon(Set icons, Dimension size) {
    ImageIcon best = null;
    for (Object icon1 : icons) {
      ImageIcon icon = (ImageIcon) icon1;
      int width = icon.getIconWidth();
      int height = icon.getIconHeight();

      if (width == size.width && height == size.height) {
        best = icon;
        break;
      } else {
        if (best == null) {
          best = icon;
        } else if (best.getIconWidth() < width || best.getIconHeight() < height) {
          // prefer the larger icon
          best = icon;
        }
      }
    }

    BufferedImage image = new BufferedImage(best.getIconWidth(), best.getIconHeight(),
        BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    try {
      g.drawImage(best.getImage(), 0, 0, best.getIconWidth(), best.getIconHeight(), null);
    } finally {
      g.dispose();
    }
    return image;
  }

  /**
   * Calls the TrayIcon(Image) constructor reflectively. Every reflective failure, including an
   * exception thrown by the constructor itself, becomes IllegalLineException.
   */
  private static Object newTrayIcon(Image image) {
    try {
      Class clazz = Class.forName("java.awt.TrayIcon");
      Constructor constructor = clazz.getConstructor(new Class[]{Image.class});
      return constructor.newInstance(new Object[]{image});
    } catch (ClassNotFoundException e) {
      throw new IllegalLineException(e);
    } catch (NoSuchMethodException e) {
      throw new IllegalLineException(e);
    } catch (InvocationTargetException e) {
      throw new IllegalLineException(e);
    } catch (IllegalAccessException e) {
      throw new IllegalLineException(e);
    } catch (InstantiationException e) {
      throw new IllegalLineException(e);
    }
  }

  private static void bindActionListener(Object trayIcon, ActionListener listener) {
    invokeSafely("java.awt.TrayIcon", "addActionListener", trayIcon, ActionListener.class, listener);
  }

  /**
   * Unlike the invokeSafely helpers, this lets the checked exceptions through, so create can treat
   * an InvocationTargetException as a failure that returns null.
   */
  private static void setPopupMenu(Object trayIcon, PopupMenu menu) throws ClassNotFoundException,
      IllegalAccessException,
      NoSuchMethodException, InvocationTargetException {
    invokeReflective("java.awt.TrayIcon", "setPopupMenu", trayIcon, PopupMenu.class, menu);
  }

  private static void setImage(Object trayIcon, Image image) {
    invokeSafely("java.awt.TrayIcon", "setImage", trayIcon, Image.class, image);
  }

  private static void setToolTipText(Object trayIcon, String toolTip) {
    invokeSafely("java.awt.TrayIcon", "setToolTip", trayIcon, String.class, toolTip);
  }

  /**
   * SystemTray.getSystemTray is static, so obj and the parameter are null and the no-argument
   * method is invoked on no instance.
   */
  private static Object getSystemTray() {
    return invokeSafely("java.awt.SystemTray", "getSystemTray", null, null, null);
  }

  private static void addToTray(Object tray, Object trayIcon) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    // The parameter type is the runtime class of trayIcon. That is java.awt.TrayIcon as built by
    // newTrayIcon, so getMethod resolves SystemTray.add(TrayIcon).
    invokeReflective("java.awt.SystemTray", "add", tray, trayIcon.getClass(), trayIcon);
  }

  private static Dimension getTrayIconSize(Object tray) {
    return (Dimension) invokeSafely("java.awt.SystemTray", "getTrayIconSize", tray, null, null);
  }

  /**
   * Same as invokeReflective, but each checked reflective exception is rethrown as
   * IllegalLineException. className and methodName must not be null.
   */
  private static Object invokeSafely(String className, String methodName, Object obj,
      Class paramClass, Object param) {
    Checks.notNull(className);
    Checks.notNull(methodName);
    try {
      return invokeReflective(className, methodName, obj, paramClass, param);
    } catch (ClassNotFoundException e) {
      throw new IllegalLineException(e);
    } catch (NoSuchMethodException e) {
      throw new IllegalLineException(e);
    } catch (InvocationTargetException e) {
      throw new IllegalLineException(e);
    } catch (IllegalAccessException e) {
      throw new IllegalLineException(e);
    }
  }

  /**
   * Looks up a public method by name that takes no parameter (paramClass null) or exactly one of
   * type paramClass, invokes it on obj (null for static methods) and returns its result, which is
   * null for void methods. getMethod matches the declared type exactly, so paramClass must be, for
   * example, Image.class for setImage.
   */
  private static Object invokeReflective(String className, String methodName, Object obj,
      Class paramClass, Object param) throws ClassNotFoundException, IllegalAccessException,
      NoSuchMethodException, InvocationTargetException {
    Class clazz = Class.forName(className);
    List paramClasses = new ArrayList();
    List params = new ArrayList();
    if (paramClass != null) {
      paramClasses.add(paramClass);
      params.add(param);
    }
    Method method = clazz.getMethod(methodName, (Class[]) paramClasses.toArray(new Class[paramClasses.size()]));
    Object result = method.invoke(obj, params.toArray(new Object[params.size()]));
    return result;
  }
}
