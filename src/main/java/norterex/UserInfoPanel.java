/*
 * Edits the user name and e-mail address held in a GitUserConfig. loadFrom copies the config into
 * two text cells, getComponent lays them out under a hint, and saveTo validates the input before
 * writing it back. Input with only one of the two values, or with an e-mail that fails a shape
 * check, raises a FormException tied to the offending cell.
 */
package norterex;

import javax.swing.JComponent;

public final class UserInfoPanel implements TitledComponent {
	private final EditableTextCell nameField;
	private final EditableTextCell emailField;
	private final int wrapWidth;

	public UserInfoPanel(int wrapWidth) {
		this.wrapWidth = wrapWidth;
		nameField = new EditableTextCell("User Name");
		emailField = new EditableTextCell("E-Mail");
	}

	public String getTitle() {
		return "User Information";
	}

	public JComponent getComponent() {
		MnemonicAssigner assigner = MnemonicAssigner.create();
		nameField.addTo(assigner);
		emailField.addTo(assigner);
		assigner.flush();

		FormBuilder builder = new FormBuilder();
		builder.getTopGap();
		builder.getMinHeight();
		builder.getHeightGap();

		builder.getLeftGap();
		builder.getLargeRowGap();
		builder.getLeftGap();
		builder.getWidthGap();
		builder.getLeftGap();

		String text = "User name and e-mail will be stored in your commits. " +
			"Below you can configure your default values which are stored in ~/.gitconfig. " +
			"You can override them in each project by editing <project>/.git/config.";
		JComponent hint = Field2.createHtmlLabel(text, UiFonts.getHintFont(), wrapWidth);

		builder.add(hint, 0, 0, 1, 3);

		builder.addEditorAt(nameField, 2, 0);
		builder.addEditorAt(emailField, 4, 0);

		return builder.getComponent();
	}

	public void loadFrom(GitUserConfig config) {
		nameField.setText(config.getUserName());
		emailField.setText(config.getUserEmail());
	}

	public void saveTo(GitUserConfig config) throws FormException {
		String name = nameField.getTextOrNull();
		String email = emailField.getTextOrNull();

		// Exactly one null value is rejected and the missing cell is flagged; two nulls pass and
		// write null to both config values.
		if ((name != null) ^ (email != null)) {
			EditableTextCell component = name == null ? nameField : emailField;
			String msg = "Please enter the user name and the e-mail address.";
			String recovery = "Both will be stored in your commits.";
			throw new FormException(component, msg, recovery);
		}

		if (email != null && isInvalidEmail(email)) {
			throw new FormException(emailField, "Please enter a valid e-mail address.",
				"It will be stored in your commits.");
		}

		config.setUserName(name);
		config.setUserEmail(email);
	}

	private boolean isInvalidEmail(String email) {
		int at = email.indexOf('@');
		int lastAt = email.lastIndexOf('@');
		if (at != lastAt || at < 1 || lastAt >= email.length() - 1) {
			return true;
		}
		return StringUtils.contains(email, '<')
			|| StringUtils.contains(email, '>')
			|| StringUtils.contains(email, '/')
			|| StringUtils.contains(email, '\\')
			|| StringUtils.contains(email, '\"')
			|| StringUtils.contains(email, '\'');
	}
}
