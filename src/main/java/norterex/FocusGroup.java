/*
 * Tracks which of one to three DocumentViewports is selected, based on which text view owns focus,
 * and notifies Refreshable observers on each selection change. The group listens for focus and
 * property changes on each viewport's Context3 view. Any property change revalidates the
 * selection, which drops it once its view reports a null status. selectDefault picks an enabled
 * view with an active status, else any enabled view, else none.
 */
package norterex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FocusGroup extends FocusAdapter implements PropertyChangeListener, Iterable {

	/**
	 * Holds the registered viewports in registration order; focusGained and selectDefault scan
	 * from the front, so earlier viewports win ties.
	 */
	private final List listeners = new ArrayList();
	private final List observers = new ArrayList();
	private DocumentViewport selected;

	public FocusGroup(DocumentViewport first) {
		Checks.notNull(first);
		register(first);
	}

	public FocusGroup(DocumentViewport first, DocumentViewport second) {
		Checks.notNull(first);
		Checks.notNull(second);
		register(first);
		register(second);
	}

	public FocusGroup(DocumentViewport first, DocumentViewport second, DocumentViewport third) {
		Checks.notNull(first);
		Checks.notNull(second);
		Checks.notNull(third);
		register(first);
		register(second);
		register(third);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		validateSelection();
	}

	public Iterator iterator() {
		return new SafeIterator(listeners);
	}

	@Override
	public void focusGained(FocusEvent event) {
		for (Iterator it = listeners.iterator(); it.hasNext(); ) {
			DocumentViewport viewport = (DocumentViewport) it.next();
			// Every registered view reports focus here; the viewport whose view now owns focus
			// becomes selected, and if none does, the selection is cleared.
			if (viewport.getTextView().isFocusOwner()) {
				setSelection(viewport);
				return;
			}
		}

		setSelection((DocumentViewport) null);
	}

	public DocumentViewport getSelection() {
		// Validation also runs on read, so a viewport whose view status became null is not
		// returned even when no property event arrived.
		validateSelection();
		return selected;
	}

	public void setSelection(DocumentViewport selected) {
		// Observers are notified even when the same viewport, or null, is set again.
		this.selected = selected;
		notifyObservers();
	}

	public Context3 getSelectedComponent() {
		DocumentViewport viewport = getSelection();
		return viewport != null ? viewport.getTextView() : null;
	}

	public void addObserver(Refreshable observer) {
		observers.add(observer);
	}

	public void selectDefault() {
		// prefer an enabled view whose status is active

		for (Iterator it = listeners.iterator(); it.hasNext(); ) {
			DocumentViewport viewport = (DocumentViewport) it.next();

			Context3 view = viewport.getTextView();
			if (view.isEnabled() && view.getStatus().isActive()) {
				setSelection(viewport);
				return;
			}
		}

		// pick the one which currently is enabled

		for (Iterator it = listeners.iterator(); it.hasNext(); ) {
			DocumentViewport viewport = (DocumentViewport) it.next();
			if (viewport.getTextView().isEnabled()) {
				setSelection(viewport);
				return;
			}
		}

		setSelection((DocumentViewport) null);
	}

	private void register(DocumentViewport viewport) {
		Context3 view = viewport.getTextView();
		// Focus moves and property changes on the view both feed back into this group.
		view.addFocusListener(this);
		view.addPropertyChangeListener(this);

		listeners.add(viewport);
	}

	private void notifyObservers() {
		for (Iterator it = observers.iterator(); it.hasNext(); ) {
			Refreshable observer = (Refreshable) it.next();
			observer.refresh2();
		}
	}

	private void validateSelection() {
		// Validation only ever clears the selection, and it does so without notifying observers.
		if (selected == null)
			return;

		if (selected.getTextView().getStatus() == null)
			selected = null;
	}

}
