/*
 * Turns edits in every text view of the holder's viewports into calls to trigger, so the inherited
 * delayed action can later run the single registered callback from doAction. When a text view's
 * document property changes, the listener moves from the old document to the new one, so edits
 * keep being seen.
 */
package norterex;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class DocumentWatcher extends DelayedAction implements PropertyChangeListener, DocumentListener {
	private Callback4 listener;

	public DocumentWatcher(RepoHolder holder, int delayTime) {
		super(delayTime, true);
		for (Iterator<DocumentViewport> iterator = holder.getToolbar().iterator(); iterator.hasNext();) {
			DocumentViewport viewport = iterator.next();
			Context3 textView = viewport.getTextView();
			textView.getDocument().addDocumentListener(this);
			textView.addPropertyChangeListener(this);
		}
	}

	@Override
	public void doAction() {
		if (listener != null) {
			listener.invoke();
		}
	}

	public void insertUpdate(DocumentEvent e) {
		trigger();
	}

	public void removeUpdate(DocumentEvent e) {
		trigger();
	}

	public void changedUpdate(DocumentEvent e) {
		trigger();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (!evt.getPropertyName().equals("document")) {
			return;
		}
		((Document2)evt.getOldValue()).removeDocumentListener(this);
		((Document2)evt.getNewValue()).addDocumentListener(this);
	}

	/**
	 * Setting a listener also calls trigger, so the new callback runs without waiting for an edit.
	 */
	public void setListener(Callback4 listener) {
		this.listener = listener;
		trigger();
	}
}
