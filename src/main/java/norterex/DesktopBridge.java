/*
 * Reaches java.awt.Desktop only through reflection. The static initializer builds at most one
 * bridge, which needs a new enough runtime and a supported desktop. Any reflective failure there
 * is logged and leaves the instance null. Support checks look up Desktop.Action constants by name,
 * and edit and open invoke the Desktop method of the same name with a File.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DesktopBridge {

	private static final TraceLogger LOG = ServiceLocator.find("sc.desktop");

	/**
	 * Null when the runtime is too old, the desktop is unsupported or the lookup failed, so
	 * callers must check getInstance for null.
	 */
	private static final DesktopBridge INSTANCE;

	private final Class desktopClass;
	private final Object desktop;

	static {
		DesktopBridge bridge = null;

		// Checking the version first means java.awt.Desktop is never looked up on an older
		// runtime.
		if (JavaVersion.isJava16OrLater()) {
			try {
				Class desktopClass = Class.forName("java.awt.Desktop");

				Method m = desktopClass.getMethod("isDesktopSupported");

				// Comparing with Boolean.TRUE treats a null or false result the same way: no
				// bridge is created.
				if (Boolean.TRUE.equals(m.invoke(null))) {

					Object desktop = desktopClass.getMethod("getDesktop")
					                                                         .invoke(null);

					bridge = new DesktopBridge(desktopClass, desktop);
				}
			}
			catch (ClassNotFoundException e) {
				DesktopBridge.LOG.warn("class not found", e);
			}
			catch (NoSuchMethodException e) {
				DesktopBridge.LOG.warn("method not found", e);
			}
			catch (InvocationTargetException e) {
				DesktopBridge.LOG.warn("error invoking method", e);
			}
			catch (IllegalAccessException e) {
				DesktopBridge.LOG.warn("error invoking method", e);
			}
		}

		// Assigned once, after the try, so the final field is set whether the bridge was built or
		// not.
		INSTANCE = bridge;
	}

	// -----------------------------------------------------------
	// singleton
	// -----------------------------------------------------------

	public static DesktopBridge getInstance() {
		return INSTANCE;
	}

	// -----------------------------------------------------------
	// constructor
	// -----------------------------------------------------------

	private DesktopBridge(Class desktopClass, Object desktop) {
		this.desktopClass = Checks.notNull(desktopClass);
		this.desktop = Checks.notNull(desktop);
	}

	// -----------------------------------------------------------
	// public interface
	// -----------------------------------------------------------

	public boolean isEditSupported() {
		// The string must match a constant name of Desktop.Action exactly, or isActionSupported
		// logs NoSuchFieldException and returns false.
		return isActionSupported("EDIT");
	}

	public boolean isOpenSupported() {
		return isActionSupported("OPEN");
	}

	public void edit(File file) throws IOException {
		invokeFileAction(file, "edit");
	}

	public void open(File file) throws IOException {
		invokeFileAction(file, "open");
	}

	/**
	 * Failures are logged and swallowed, except an IOException thrown by the desktop call. That
	 * one is rethrown, wrapped in a new IOException with the original as cause; edit and open declare it.
	 */
	private void invokeFileAction(File file, String methodName) {
		try {
			// The method is looked up on each call; any lookup failure is logged and the call
			// returns as if it had succeeded.
			this.desktopClass.getMethod(methodName, new Class[] {File.class})
			       .invoke(this.desktop, new Object[] {file});
		}
		catch (NoSuchMethodException e) {
			DesktopBridge.LOG.warn("method not found", e);
		}
		catch (IllegalAccessException e) {
			DesktopBridge.LOG.warn("illegal access", e);
		}
		catch (InvocationTargetException e) {
			// Causes other than IOException are only logged, so edit or open then return normally.
			DesktopBridge.LOG.warn("exception invoking method", e);

			Throwable cause = e.getCause();
			if (cause instanceof IOException) {
				// The new exception copies the message and keeps the desktop's IOException as its
				// cause.
				IOException ioEx = new IOException(cause.getMessage());
				ioEx.initCause(cause);
				// sneakyThrow always throws; the throw keyword only tells the compiler this path
				// ends here.
				throw sneakyThrow(ioEx);
			}
		}
	}

	private boolean isActionSupported(String name) {
		try {
			// Resolved on each call, so every failed lookup is logged again.
			Class actionClass = Class.forName("java.awt.Desktop$Action");

			Object action = actionClass.getField(name).get(null);

			return Boolean.TRUE.equals(this.desktopClass.getMethod("isSupported",
			                                                               actionClass).invoke(this.desktop, new Object[] {action}));
		}
		catch (ClassNotFoundException e) {
			DesktopBridge.LOG.warn("class not found", e);
		}
		catch (IllegalAccessException e) {
			DesktopBridge.LOG.warn("illegal access", e);
		}
		catch (NoSuchFieldException e) {
			DesktopBridge.LOG.warn("no field found", e);
		}
		catch (InvocationTargetException e) {
			DesktopBridge.LOG.warn("exception invoking method", e);
		}
		catch (NoSuchMethodException e) {
			DesktopBridge.LOG.warn("method not found", e);
		}

		// Reached only after one of the logged exceptions; a normal lookup returns from inside the
		// try.
		return false;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// T is inferred as an unchecked type at the call site, so a checked exception passes
		// through without a throws clause.
		throw (T) throwable;
	}

}
