/*
 * A dialog task that asks for a name: a hint label sits above a 20-column text field, and
 * validation rejects input when the field's getTextOrNull returns null, reporting "Please enter a
 * name." against the field.
 */
package norterex;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class NameInputPanel extends CheckedTask {

	private final EditableTextCell myWidget;
	private final JLabel hintLabel = new JLabel();

	/**
	 * The field is 20 columns wide. installEscapeKey() builds the form once, after myWidget is
	 * assigned, because createPanel uses it.
	 */
	public NameInputPanel(String aTitle, String text, String hint, ParentWindow dialogHolder) {
		super(new ErrorDisplayHandler(dialogHolder));

		myWidget = new EditableTextCell(text);
		myWidget.setColumnCount(20);

		setTitle(aTitle);
		// hintLabel is created at its declaration, so it already exists when installEscapeKey
		// builds the panel.
		getHintLabel().setText(hint);

		installEscapeKey();
	}

	@Override
	protected JComponent createPanel() {
		// The hint line sits above the field.
		JPanel panel = new JPanel(new BorderLayout(0, Metrics.getCurrent().getLineGap()));
		panel.setOpaque(false);
		panel.add(hintLabel, BorderLayout.NORTH);
		panel.add(FormBuilder.createConditionalPanel(myWidget), BorderLayout.CENTER);
		return panel;
	}

	private JLabel getHintLabel() {
		return hintLabel;
	}

	@Override
	protected void execute() throws FormException {
		if (myWidget.getTextOrNull() == null) {
			throw new FormException(myWidget, "Please enter a name.");
		}
	}

	public String getName() {
		// Reads through getTextOrEmpty, while execute checks getTextOrNull.
		return myWidget.getTextOrEmpty();
	}

	public void setName(String s) {
		myWidget.setText(s);
	}
}
