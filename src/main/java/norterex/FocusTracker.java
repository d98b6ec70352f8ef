/*
 * Focus listener that calls the field's onUpdate on focus loss, but only when the text differs
 * from what the field held when focus was gained.
 */
package norterex;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusTracker implements FocusListener {

	private String lastValue;
	final FilteredTextField owner;

	FocusTracker(FilteredTextField owner) {
		this.owner = owner;
	}

	public void focusGained(FocusEvent e) {
		lastValue = owner.readText();
	}

	public void focusLost(FocusEvent e) {
		String newValue = owner.readText();
		if (!CompareUtils.areEqual(lastValue, newValue)) {
			owner.onUpdate();
		}
	}

}
