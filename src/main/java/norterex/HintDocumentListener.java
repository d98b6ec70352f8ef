package norterex;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Tells the search field of every edit of its text, so it refreshes its state, its listener and
 * its hint.
 */
final class HintDocumentListener implements DocumentListener {
	final SearchField owner;

	HintDocumentListener(SearchField owner) {
		this.owner = owner;
	}

	public void insertUpdate(DocumentEvent e) {
		changed();
	}

	public void removeUpdate(DocumentEvent e) {
		changed();
	}

	public void changedUpdate(DocumentEvent e) {
		changed();
	}

	private void changed() {
		owner.fireChange();
		owner.updateHint();
	}
}
