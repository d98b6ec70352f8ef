/*
 * Dialog task that either changes the master password, which requires the current one, or sets a
 * new one. execute validates the entries before the dialog accepts them, and callers then read the
 * results through getCurrentPassword and getNewPassword. Both radio options notify changed, and
 * each notification reruns updateState. updateState enables the current-password field and the
 * hint to match the selection. It asks the store only once whether a master password exists and
 * caches the answer.
 */
package norterex;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

final class MasterPasswordChangePanel extends CheckedTask implements StatusListener2
{
  private final RadioOption changeOption;
  private final PasswordField currentPasswordField;
  private final RadioOption setOption;
  private final PasswordField newPasswordField;
  private final PasswordField retypePasswordField;
  private final PasswordStore    passwordManager;
  private final JComponent       hintLabel;
  /**
   * Null until updateState first queries the store; after that it is never reset, so later option
   * toggles reuse the cached answer.
   */
  private       Boolean masterPasswordSet;

  public MasterPasswordChangePanel(ViewModel viewModel, PasswordStore passwordManager)
  {
    super(viewModel);

    this.passwordManager = passwordManager;

    // create components
    ButtonGroup group = new ButtonGroup();
    changeOption = new RadioOption("Change master password", group);
    setOption    = new RadioOption("Set new master password", group);
    currentPasswordField = new PasswordField("Current Master Password");
    newPasswordField     = new PasswordField("New Master Password");
    retypePasswordField  = new PasswordField("Retype New Master Password");
    hintLabel = Field2.createWrappedLabel("When setting a new master password, all stored passwords and passphrases will be lost and need to be re-entered when required!", UiFonts.getSmallFont(), 400);
    // Starts disabled; updateState enables it only while the set option is selected.
    hintLabel.setEnabled(false);

    setTitle(PasswordTexts.getChangeTitle());
    changeOption.addListener(this);
    setOption.addListener(this);
  }

  @Override
  protected void execute()
    throws FormException
  {
    // The current password is checked only under the change option; under the set option it is
    // ignored.
    if (changeOption.isSelected())
    {
      // validate current password
      String currentPassword = currentPasswordField.getPassword();
      boolean matches;
      try
      {
        matches = passwordManager.verifyPassword(currentPassword);
      }
      catch (Exception e)
      {
        // Any exception from the check, not just a mismatch, is reported at the current-password
        // field, with the exception message as detail.
        throw new FormException(currentPasswordField, "Please enter the correct current master password.", e.getMessage());
      }
      if (!matches)
        throw new FormException(currentPasswordField, "Please enter the correct current master password.", "The entered current password did not match.");
    }

    // validate new passwords
    String newPassword = newPasswordField.getPassword();
    String retypePassword = retypePasswordField.getPassword();
    try
    {
      // checkNewPassword signals rejection by throwing, and its message becomes the error shown at
      // the new-password field.
      passwordManager.checkNewPassword(newPassword);
    }
    catch (Exception e)
    {
      throw new FormException(newPasswordField, e.getMessage());
    }
    // On a mismatch both fields are cleared before the error is raised, so the user has to enter
    // the pair again.
    if (!retypePassword.equals(newPassword))
    {
      newPasswordField.setText(null);
      retypePasswordField.setText(null);
      throw new FormException(newPasswordField, "Please retype the new password two times.", "The entered new passwords did not match.");
    }
  }

  public void changed(ConfigurablePanel panel)
  {
    updateState();
  }

  @Override
  protected JComponent createPanel()
  {
    // --> new password fields
    FormBuilder form = new FormBuilder();
    form.addLabelColumn();
    form.addGapColumn();
    form.addFillColumn();
    form.addRow();
    form.addRelatedGapRow();
    form.addRow();
    form.addField(newPasswordField,   0,0);
    form.addField(retypePasswordField,2,0);

    // --> main
    FormBuilder main = new FormBuilder();
    // Nine rows alternate content and gaps: the change option at row 0, the current password at
    // row 2, the set option at row 4, the hint at row 6 and the nested new-password form at row 8.
    // The column after the indent lets rows 2 and 6 sit further right than the options.
    main.addIndentColumn();
    main.addLabelColumn();
    main.addGapColumn();
    main.addFillColumn();
    main.addRow();
    main.addRelatedGapRow();
    main.addRow();
    main.addUnrelatedGapRow();
    main.addRow();
    main.addRelatedGapRow();
    main.addRow();
    main.addUnrelatedGapRow();
    main.addRow();

    main.add(changeOption.getButton(), 0,0, 1,4, true,true,true,false);
    main.addField(   currentPasswordField,                2,1);

    main.add(     setOption.getButton(), 4,0, 1,4, true,true,true,false);
    main.add(     hintLabel,                        6,1, 1,3);
    main.add(form.getPanel(),                           8,0, 1,4);

    return main.getPanel();
  }

  @Override
  protected void onShow()
  {
    super.onShow();

    // set initial option
    changeOption.select();
    // The change option is selected on each show before updateState runs. Focus then goes to the
    // current-password field only if updateState left it enabled, and otherwise to the
    // new-password field.
    updateState();

    // set initial focus
    if (currentPasswordField.isEnabled())
      currentPasswordField.activate(true);
    else
      newPasswordField.activate(true);
  }

  public String getCurrentPassword()
  {
    // Returns null under the set option, so callers can tell a replacement from a change.
    return changeOption.isSelected() ? currentPasswordField.getPassword() : null;
  }

  public String getNewPassword()
  {
    return newPasswordField.getPassword();
  }

  private void updateState()
  {
    // determine once whether a master password is set
    if (masterPasswordSet == null)
    {
      try
      {
        // If the store cannot be read, a master password is assumed to exist, which keeps the
        // current-password field enabled under the change option.
        masterPasswordSet = Boolean.valueOf(passwordManager.requiresPassword());
      }
      catch (IOException ignored)
      {
        masterPasswordSet = Boolean.TRUE;
      }
      catch (GeneralSecurityException ignored)
      {
        masterPasswordSet = Boolean.TRUE;
      }
    }

    boolean changeOptionSelected = changeOption.isSelected();
    // Example: with change selected and no password required, the field is disabled and the hint
    // is too; with set selected, the field is disabled whatever the store says, and the hint is
    // enabled.
    currentPasswordField.setEnabled(changeOptionSelected && masterPasswordSet);
    hintLabel.setEnabled(!changeOptionSelected);
  }
}
