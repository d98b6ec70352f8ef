package norterex;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

public class PasswordField extends FilteredTextField {

    private JPasswordField passwordField;

    public PasswordField(String allowedChars) {
        super(allowedChars);
    }

    @Override
    protected JComponent createComponent() {
        return getOrCreateField();
    }

    @Override
    public JTextComponent getTextComponent() {
        return getOrCreateField();
    }

    @Override
    protected void fillContextMenu(MenuBuilder2 popup) {
        // These actions get the field as it is when the menu is filled. Separators are updated
        // between the entries.
        popup.addAction(TextActions.createCutAction(passwordField));
        popup.updateSeparatorState();
        popup.addAction(TextActions.createDeleteAction(passwordField));
        popup.updateSeparatorState();
        popup.addAction(TextActions.createSelectAllAction(passwordField));
    }

    @Override
    protected String readText() {
        // The password is copied into a String here.
        return new String(getOrCreateField().getPassword());
    }

    /**
     * The field is created on first use by any accessor and added to this container only once.
     */
    private JPasswordField getOrCreateField() {
        if (passwordField == null) {
            passwordField = new JPasswordField();
            // Initialization runs after the field is created and before it is configured.
            UiEnvironment.ensureInitialized();
            passwordField.enableInputMethods(true);
            passwordField.addFocusListener(SelectAllOnFocus.getInstance());
            add(passwordField);
        }
        return passwordField;
    }
}
