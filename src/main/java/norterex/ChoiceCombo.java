package norterex;

import java.util.Collections;

/**
 * Labelled combo box offering a fixed set of choices; the first choice added is selected.
 */
final class ChoiceCombo extends ComboBoxField {

	static ChoiceCombo create(String label) {
		return new ChoiceCombo(label);
	}

	private ChoiceCombo(String label) {
		super(label);
	}

	public void addChoice(Choice choice) {
		addItems(Collections.singletonList(choice));
		if (getSelectedItem() == null) {
			setSelectedItem2(choice);
		}
	}

	/**
	 * The listener is told each time the selected choice changes.
	 */
	public void addChangeListener(StatusListener2 listener) {
		addListener(listener);
	}

	/**
	 * The selected choice, or null while none is selected.
	 */
	public Choice getMode() {
		return (Choice)getSelectedItem();
	}
}
