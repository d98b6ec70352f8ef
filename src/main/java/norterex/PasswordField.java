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
     * @return the password exactly as typed, never null
     */
    public String getPassword() {
        return readText();
    }

    /**
     * The field is created on first use by any accessor and bound to the label only once.
     */
    private JPasswordField getOrCreateField() {
        if (passwordField == null) {
            passwordField = new JPasswordField();
            // Like the label, the field is built on the event thread.
            EdtUtil.assertEdt();
            passwordField.enableInputMethods(true);
            passwordField.addFocusListener(SelectAllOnFocus.getInstance());
            bindLabel(passwordField);
        }
        return passwordField;
    }
}
