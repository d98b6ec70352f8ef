/*
 * Creates the tray or dock menu control for the current platform. On macOS the Swing popup is
 * converted to an AWT PopupMenu and installed reflectively as the dock menu of the supplied
 * object. Elsewhere an AnimatedTrayIcon is used. Support is probed once by reflection when the
 * class loads, and the shared no-op control is returned when support is absent or no menu was
 * requested.
 */
package norterex;

import java.awt.Component;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class SystemTrayMenu {

	/**
	 * Looked up once when the class loads and used only to log reflection failures while probing
	 * tray support or installing the dock menu.
	 */
	private static final TraceLogger logger = ServiceLocator.find("sc.systemtray.factory");

	private static final ActionControl emptyMenu = new NullActionControl();

    /**
     * Evaluated once during class initialization, so a false result holds for the life of the
     * class.
     */
    private static final boolean trayAvailable = isTraySupported();

	public static ActionControl createTrayMenu(boolean installMenu, WindowManager2 root,
                                               Set set, Set set1, Object macMenuInterface, JPopupMenu menu) {
		if (!trayAvailable || !installMenu) return emptyMenu;

		if (Platform2.isMacOs()) {
            // Rebuild-on-empty is turned off before the dock menu is built, whatever
            // createReflectiveMenu returns.
            root.setRebuildOnEmpty(false);
			return createReflectiveMenu(macMenuInterface, menu);
		} else {
			AnimatedTrayIcon icon = AnimatedTrayIcon.create(set, set1, menu);
			// When no tray icon can be created, the no-op control is returned and the root's
			// rebuild flag is left untouched.
			if (icon == null) {
				return emptyMenu;
			} else {
				root.setRebuildOnEmpty(false);
				return icon;
			}
		}
	}

    /**
     * Copies only menu items and separators; other components are dropped. A JMenu is a JMenuItem,
     * so a submenu becomes one plain item showing its title.
     */
    static PopupMenu toAwtPopupMenu(JPopupMenu menu) {
		PopupMenu newMenu = new PopupMenu(menu.getName());
		for (int i = 0; i < menu.getComponentCount(); i++) {
			Component component = menu.getComponent(i);
			if (component instanceof JMenuItem) {
				newMenu.add(toAwtMenuItem((JMenuItem)component));
			} else if (component instanceof JPopupMenu.Separator) {
				newMenu.addSeparator();
			}
		}
		return newMenu;
	}

	private static ActionControl createReflectiveMenu(Object macMenuInterface, JPopupMenu menu) {
		// A null dock object yields null, not the shared no-op control.
		if (macMenuInterface == null) return null;
		Class macMenuClass = macMenuInterface.getClass();
		if (menu != null) {
			try {
				Method setDockMenu = macMenuClass.getMethod("setDockMenu", PopupMenu.class);
				setDockMenu.invoke(macMenuInterface, toAwtPopupMenu(menu));
			} catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
				logger.warn(e.getMessage(), e);
			}
		}
		return new DockMenuControl(macMenuClass, macMenuInterface);
	}

    private static MenuItem toAwtMenuItem(JMenuItem item) {
		// Only the label text and action listeners carry over to the AWT item.
		MenuItem aw = new MenuItem(item.getText());

		for (ActionListener listener : item.getActionListeners()) {
			aw.addActionListener(listener);
		}

		return aw;
	}

	/**
	 * Both branches first require isJava16OrLater. macOS also needs the Application class with
	 * both dock methods, and other platforms call SystemTray.isSupported through reflection. Any
	 * reflection failure is logged and yields false.
	 */
	private static boolean isTraySupported() {
		try {
			if (   Platform2.isMacOs()) {
				if (!JavaVersion.isJava16OrLater()) return false;

				Class<?> applicationClass = Class.forName("com.apple.eawt.Application");
				applicationClass.getMethod("setDockMenu", PopupMenu.class);
				applicationClass.getMethod("setDockIconBadge", String.class);
				return true;
			} else {
				if (!JavaVersion.isJava16OrLater()) return false;

				Class<?> clazz = Class.forName("java.awt.SystemTray");
				Method isSupportedMethod = clazz.getMethod("isSupported");
				if (isSupportedMethod == null)
					return false;
				Boolean result = (Boolean)isSupportedMethod.invoke(null);
				return result.booleanValue();
			}
		} catch (ClassNotFoundException cnfe) {
			logger.warn(cnfe.getMessage(), cnfe);
		} catch (NoSuchMethodException nsme) {
			logger.warn(nsme.getMessage(), nsme);
		} catch (InvocationTargetException ite) {
			logger.warn(ite.getMessage(), ite);
		} catch (IllegalAccessException iae) {
			logger.warn(iae.getMessage(), iae);
		}

		return false;
	}
}
