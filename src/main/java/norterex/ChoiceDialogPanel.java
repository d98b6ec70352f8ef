/*
 * Shows a filtered selection list as a labeled field's input and keeps the field's value in step:
 * the label text while nothing is selected, null otherwise.
 */
package norterex;

import java.util.Set;

import javax.swing.JComponent;

final class ChoiceDialogPanel extends LabeledFieldPanel implements EventHandler {

	private final FilteredSelectionModel panel;
	private final String name;

	public ChoiceDialogPanel(String title, String tooltip, String label, String text) {
		super(tooltip, label);
		this.name = label;
		panel = new FilteredSelectionModel();
		setTitle(title);
		getPrimaryLoader().setName(text);
		panel.setListener(this);
		// Runs the handler once by hand so the value matches the empty initial selection before
		// any event arrives.
		handle(panel);
	}

	@Override
	public void handle(Object message) {
		FilteredSelectionModel source = (FilteredSelectionModel) message;
		setValue(source.hasNoSelection()? name: null, true);
	}

	@Override
	protected JComponent createInputComponent() {
		return panel.createPanel(200, 300);
	}

	public void applyState(FileSnapshot state) {
		panel.setItems(state, SelectionMode.DEFAULT);
	}

	public Set getSelected() {
		return panel.getSelectedValues();
	}
}
