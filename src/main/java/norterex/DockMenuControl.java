package norterex;

import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The macOS dock as an ActionControl, reached by reflection on the application object
 * (com.apple.eawt.Application): the label is shown as the dock icon's badge. The dock sends no
 * action events, so listeners are not told.
 */
final class DockMenuControl implements ActionControl {

	private static final TraceLogger logger = ServiceLocator.find("sc.systemtray.factory");

	private final Class applicationClass;
	private final Object application;

	DockMenuControl(Class applicationClass, Object application) {
		this.applicationClass = Checks.notNull(applicationClass);
		this.application = Checks.notNull(application);
	}

	public void addActionListener(ActionListener actionListener) {
	}

	/**
	 * An empty or null label clears the badge.
	 */
	public void setLabel(String label) {
		try {
			Method method = applicationClass.getMethod("setDockIconBadge", String.class);
			method.invoke(application, label == null || label.length() == 0 ? null : label);
		} catch (NoSuchMethodException e) {
			logger.warn(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			logger.warn(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			logger.warn(e.getMessage(), e);
		}
	}
}
