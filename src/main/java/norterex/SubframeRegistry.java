/*
 * Tracks the subframes open beside a main window, set as that window's close veto, and can close
 * them all at once. Registering a duplicate or unregistering an unknown frame throws, so each
 * frame is added once and removed once.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Records all subframe instances.
 */
public class SubframeRegistry {
	private static final TraceLogger t = ServiceLocator.find("q.frameManager.mainView");

	private final List subframes;

	private final ManagedWindow mainView;

	public SubframeRegistry(ManagedWindow mainView) {
		this.subframes = new ArrayList();

		this.mainView = Checks.notNull(mainView);
		mainView.setCloseVeto(this);
	}

	public final ManagedWindow getMainView() {
		return mainView;
	}

	final List getSubframes() {
		return Collections.unmodifiableList(subframes);
	}

	public boolean closeAllSubframes() {
		boolean allSuccessful = true;
		// Iterates over a copy so a frame's close can change the list without breaking this loop;
		// one failed close makes the result false, but the rest are still attempted.
		for (Iterator i = new ArrayList(subframes).iterator(); i.hasNext(); ) {
			SubFrame f = (SubFrame) i.next();
			boolean successful = f.close(true);
			if (!successful) {
				allSuccessful = false;
			}
		}
		return allSuccessful;
	}

	public void close() {
		// While the main window is active only the subframes close; otherwise the main window
		// itself is closed with false.
		if (mainView.isActive()) {
			closeAllSubframes();
		} else {
			mainView.closeWindow(false);
		}
	}

	public boolean accept(Object object) {
		return false;
	}

	final void register(SubFrame frame) {
		Checks.notNull(frame);
		if (subframes.contains(frame)) {
			throw new IllegalLineException("Could not add duplicate subframe " + HashCodes.describe(frame));
		}
		t.debug("Added subframe " + HashCodes.describe(frame));
		subframes.add(frame);
	}

	final void unregister(SubFrame frame) {
		Checks.notNull(frame);
		if (!subframes.contains(frame)) {
			throw new IllegalLineException("Could not remove subframe " + HashCodes.describe(frame));
		}
		t.debug("Removed subframe " + HashCodes.describe(frame));
		subframes.remove(frame);
	}
}
