/*
 * Helpers for running work on the Swing event dispatch thread. Work runs directly when the caller
 * is already on that thread; otherwise it is handed over, either waiting or queued. Failures on
 * the event thread are rethrown to the caller as IllegalLineException, and assertEdt checks that
 * the caller is on that thread.
 */
package norterex;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public final class EdtUtil {

	private static final TraceLogger log = ServiceLocator
			.find("q.edt");
	private static boolean failOnWrongThread = true;

	public static void runOnEdt(Runnable r) {
		// Running directly is required here, since SwingUtilities.invokeAndWait throws an Error
		// when called from the event thread.
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			invokeAndWait(r);
		}

	}

	public static void invokeLaterOnEdt(Runnable r) {
		// On the event thread the runnable executes at once, before this method returns, instead
		// of being queued.
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}

	/**
	 * Returns the task's result. A failure on the event thread is rethrown here, wrapped in
	 * IllegalLineException.
	 */
	public static Object callOnEdt(Supplier task) {
		if (SwingUtilities.isEventDispatchThread()) {
			return task.get();
		} else {
			// ValueCapturingTask keeps the task's result or its error so they can be read once
			// invokeAndWait has returned.
			ValueCapturingTask edt = new ValueCapturingTask(task);
			invokeAndWait(edt);
			if (edt.error != null) {
				throw new IllegalLineException(edt.error);
			} else {
				return edt.result;
			}
		}
	}

	public static void assertEdt() {
		if (!FormLayout.isEventDispatchThread()) {
			String msg = "Current thread isn\'t the event dispatch thread!";
			if (failOnWrongThread) {
				Checks.fail(msg);
			} else {
				// The fresh Exception puts the caller's stack into the warning.
				log.warn(msg, new Exception());
			}
		}
	}

	public static void invokeAndWait(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InterruptedException actual) {
			Checks.failWith(actual);
		} catch (InvocationTargetException actual) {
			// An OutOfMemoryError is rethrown as it is; every other failure is wrapped with its
			// target exception.
			if (actual.getCause() instanceof OutOfMemoryError) {
				throw (OutOfMemoryError) actual.getCause();
			}

			throw new IllegalLineException(actual.getTargetException());
		}

	}
}
