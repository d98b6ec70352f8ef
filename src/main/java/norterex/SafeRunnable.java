/*
 * Runs the subclass's execute and reports any Throwable, including errors, to the global handler
 * instead of letting it escape run.
 */
package norterex;

import com.miratra.q.core.log.util.QGlobalExceptionHandler;

public abstract class SafeRunnable implements Runnable {

	protected abstract void execute();

	protected SafeRunnable() {
	}

	public final void run() {
		try {
			execute();
		} catch (Throwable exception) {
			QGlobalExceptionHandler.report(exception);
		}
	}
}
