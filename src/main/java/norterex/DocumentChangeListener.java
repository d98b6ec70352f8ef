/*
 * Marks the owning filtered text field as modified and notifies it whenever text is inserted or
 * removed; attribute changes through changedUpdate are ignored.
 */
package norterex;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {

	final FilteredTextField owner;

	DocumentChangeListener(FilteredTextField filteredTextField) {
		owner = filteredTextField;
	}

	public void insertUpdate(DocumentEvent e) {
		owner.setModified(true);
		owner.onUpdate();
	}

	public void removeUpdate(DocumentEvent e) {
		owner.setModified(true);
		owner.onUpdate();
	}

	public void changedUpdate(DocumentEvent e) {
	}

}
