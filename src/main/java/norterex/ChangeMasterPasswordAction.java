/*
 * Lets the user change or reset the master password kept in a PasswordStore and reports every
 * outcome in a dialog owned by the parent window. perform first requires that a password already
 * exists. It then takes the old and new values from a MasterPasswordChangePanel and calls either
 * changePassword or resetPassword.
 */
package norterex;

final class ChangeMasterPasswordAction extends CommandAction {

    private final PasswordStore passwordStore;
    private final ViewModel passwordSource;
    private final ParentWindow parentWindow;

    public ChangeMasterPasswordAction(PasswordStore passwordStore, ViewModel passwordSource, ParentWindow parentWindow) {
        this.passwordStore = Checks.notNull(passwordStore);
        this.passwordSource = Checks.notNull(passwordSource);
        this.parentWindow = Checks.notNull(parentWindow);
        setName(PasswordTexts.getChangeTitleEscaped());
        setDescription(PasswordTexts.getChangeDescription());
    }

    @Override
    public void perform() {
        if (!passwordStore.exists()) {
            Dialogs.showDialog2(PasswordTexts.getChangeTitle(), "No password has been set yet.", null, this.parentWindow);
            return;
        }
        MasterPasswordChangePanel changePanel = new MasterPasswordChangePanel(passwordSource, passwordStore);
        // The panel's outcome comes back from the parent window; any value other than 2 ends the
        // action with nothing changed.
        int result = parentWindow.indexOf(changePanel);
        if (result != 2) return;

        String oldPassword = changePanel.getCurrentPassword();
        String newPassword = changePanel.getNewPassword();
        try {
            // A null current password selects a reset instead of a change, and the same test later
            // picks the success message.
            if (oldPassword == null) {
                passwordStore.resetPassword(newPassword);
            } else {
                passwordStore.changePassword(oldPassword, newPassword);
            }
        } catch (Exception e) {
            // Any failure from the store is shown with its own message, and the success dialog is
            // skipped.
            Dialogs.showDialog(PasswordTexts.getChangeTitle(), e.getMessage(), null, this.parentWindow);
            return;
        }
        if (oldPassword != null) {
            Dialogs.showDialog2(PasswordTexts.getChangeTitle(), "The master password has successfully been changed.", null, this.parentWindow);
        } else {
            Dialogs.showDialog2(PasswordTexts.getChangeTitle(), "The master password has successfully been reset.", null, this.parentWindow);
        }
    }
}
