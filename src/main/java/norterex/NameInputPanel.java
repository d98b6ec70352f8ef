package norterex;

import javax.swing.JComponent;

final class NameInputPanel extends CheckedTask {

	private final EditableTextCell myWidget;

	/**
	 * The field is 20 columns wide. init() runs after myWidget is assigned, because
	 * createComponent returns it.
	 */
	public NameInputPanel(String aTitle, String text, String hint, ParentWindow dialogHolder) {
		super(new ErrorDisplayHandler(dialogHolder));

		myWidget = new EditableTextCell(text);
		myWidget.setColumnCount(20);

		setTitle(aTitle);
		getHintLabel().setText(hint);

		init();
	}

	@Override
	protected JComponent createComponent() {
		return FormBuilder.createConditionalPanel(myWidget);
	}

	@Override
	protected void execute() throws FormException {
		if (myWidget.getValue() == null) {
			throw new FormException(myWidget, "Please enter a name.");
		}
	}

	public String getName() {
		return myWidget.getText();
	}

	public void setName(String s) {
		myWidget.setText(s);
	}
}
