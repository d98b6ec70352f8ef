/*
 * Window helpers that use reflection to call setAlwaysOnTop, and do nothing when the runtime does
 * not provide it.
 */
package norterex;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class WindowUtil {
	private static final TraceLogger log = ServiceLocator.find("q.frameactivator");

	/**
	 * Both stay null on runtimes older than 1.6 or when the lookup fails; callers must treat null
	 * as unsupported.
	 */
	private static Method setAlwaysOnTopMethod;
	private static Method getPointerInfoMethod;

	static {
		// Any lookup failure is logged as a warning and never stops class initialisation.
		if (JavaVersion.isJava16OrLater()) {
			try {
				setAlwaysOnTopMethod = Window.class.getMethod("setAlwaysOnTop", boolean.class);

				Class<?> serviceType = Class.forName("java.awt.MouseInfo");
				getPointerInfoMethod = serviceType.getMethod("getPointerInfo");
			} catch (Throwable t) {
				log.warn(t.getMessage(), t);
			}
		}
	}

	/**
	 * Does nothing when the method could not be found; invocation failures are logged, not thrown.
	 */
	public static void setAlwaysOnTop(Window window, boolean onTop) {
		if (setAlwaysOnTopMethod == null) {
			return;
		}

		try {
			setAlwaysOnTopMethod.invoke(window, onTop);
		} catch (IllegalAccessException e) {
			log.warn(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			log.warn(e.getMessage(), e);
		}
	}
}
