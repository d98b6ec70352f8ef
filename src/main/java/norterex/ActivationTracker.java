/*
 * Tracks which window is active and reports changes to property change listeners through one
 * shared instance. Activation and deactivation update the active window and start a one-shot 500
 * ms Swing timer whose action handler is built around this tracker. firePropertyChange then sends
 * an activatedWindow event from the last reported window to the current one.
 */
package norterex;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Timer;

public class ActivationTracker {
	private static final TraceLogger log = ServiceLocator.find("q.activationManager");

	private static final ActivationTracker instance = new ActivationTracker();

	public static ActivationTracker getInstance() {
		return instance;
	}

	private final List listeners = new ArrayList();
	private final Timer timer = new Timer(500, new ActionHandler(this));
	private Window previousWindow;
	private Window activeWindow;

	private ActivationTracker() {
		timer.setRepeats(false);
	}

	synchronized void windowActivated(Window window) {
		if (log.isDebugEnabled()) {
			log.debug("Window " + HashCodes.describe(window) + " activated");
		}
		setActiveWindow(window);
	}

	synchronized void windowDeactivated(Window window) {
		if (log.isDebugEnabled()) {
			log.debug("Window " + HashCodes.describe(window) + " deactivated");
		}
		// Only the window recorded as active may clear it, so a late deactivation of an older
		// window cannot wipe out a newer activation.
		if (window == activeWindow) {
			setActiveWindow(null);
		}
	}

	private void setActiveWindow(Window window) {
		activeWindow = window;
		timer.start();
	}

	final void firePropertyChange() {
		PropertyChangeEvent event = new PropertyChangeEvent(this, "activatedWindow", previousWindow, activeWindow);
		previousWindow = activeWindow;

		if (listeners.isEmpty()) {
			return;
		}
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			PropertyChangeListener propertychangelistener = (PropertyChangeListener) i.next();
			propertychangelistener.propertyChange(event);
		}
	}

}
