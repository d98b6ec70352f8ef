/*
 * Builds the SSH login form: an authentication-type choice (true means private key, false means
 * password) above a KeyedComponentPanel holding a key-file panel under "public-key" and a password
 * panel under "password". Changes to the type choice or the key file reach changed, which calls
 * updateAuthType and then updateValidation. Each getter reports its field only while helper
 * contains the matching key, and returns null otherwise. onOk re-validates and keeps the dialog
 * open while the OK button stays disabled.
 */
package com.miratra.norterex.ssh;

import java.io.File;

import javax.swing.JComponent;

import norterex.BooleanChoiceField;
import norterex.ConfigurablePanel;
import norterex.ComboBase;
import norterex.DateOptions;
import norterex.FileChooserFactory;
import norterex.FileField;
import norterex.FileReadabilityValidator;
import norterex.FormBuilder;
import norterex.KeyedComponentPanel;
import norterex.LabeledFieldPanel;
import norterex.MnemonicAssigner;
import norterex.Field2;
import norterex.ParentWindow;
import norterex.PasswordField;
import norterex.StatusListener2;
import norterex.UiFonts;

final class LoginDialog extends LabeledFieldPanel implements StatusListener2 {

	private final KeyedComponentPanel helper = new KeyedComponentPanel();
	private final BooleanChoiceField authTypeField;
	private final FileField keyFileField;
	private final PasswordField passphraseField;
	private final DateOptions storePassphraseCheck;
	private final PasswordField passwordField;
	private final DateOptions storePasswordCheck;
	/**
	 * Set from shouldStore; when no key file is entered, it sends the initial focus to the
	 * password field instead of the key-file field.
	 */
	private final boolean preferPassword;

	public LoginDialog(String host, String user, File keyFile, boolean shouldStore, boolean publicKeyAuth, boolean passwordAuth, ParentWindow uiContext) {

		super(
				"Login to the server '" + host + "' as user '" + user + "'",
				"Provide the credentials for authenticating to the SSH server."
		);

		preferPassword = shouldStore;

		setTitle("SSH Login");

		getOkButton().setText("Login");
		// Starts disabled; onOk checks this state after updateValidation and refuses to close
		// while it is off.
		getOkButton().setEnabled(false);

		authTypeField = BooleanChoiceField.create("Authentication Type", "Private Key", "Password", true);
		// Each option is enabled only if the server offers that method, and private key is
		// preselected when publickey is offered.
		authTypeField.setOptionEnabled(Boolean.TRUE, publicKeyAuth);
		authTypeField.setOptionEnabled(Boolean.FALSE, passwordAuth);
		authTypeField.setSelected(publicKeyAuth);

		FileReadabilityValidator validator = new FileReadabilityValidator(getWindow(), uiContext);
		keyFileField = new FileField("Private Key File", FileChooserFactory.create(null, validator, "Select Private Key"), uiContext);
		keyFileField.initialize();
		// A key file proposed by the caller is validated at once, so validation reflects it before
		// the user changes anything.
		if (keyFile!=null) {
			keyFileField.setFile(keyFile);
			updateValidation();
		}
		
		passphraseField = new PasswordField("Passphrase");
		storePassphraseCheck = new DateOptions("Store passphrase");
		passwordField = new PasswordField("Password");
		storePasswordCheck = new DateOptions("Store password");

		authTypeField.addListener(this);
		keyFileField.addListener(this);
	}

	@Override
	public void changed(ConfigurablePanel panel) {
		updateAuthType();
		updateValidation();
	}

	@Override
	protected JComponent createInputComponent() {

		MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();
		// The type choice uses the root assigner and each panel's fields use their own child
		// assigner, so the two groups are assigned separately; flush runs after every field is
		// registered.
		authTypeField.assignMnemonics(mnemonicAssigner);
		{
			MnemonicAssigner mnemonicAssigner2 = mnemonicAssigner.createChild();
			keyFileField.assignMnemonics(mnemonicAssigner2);
			passphraseField.assignMnemonics(mnemonicAssigner2);
			storePassphraseCheck.assignMnemonics(mnemonicAssigner2);
		}
		{
			MnemonicAssigner mnemonicAssigner2 = mnemonicAssigner.createChild();
			passwordField.assignMnemonics(mnemonicAssigner2);
			storePasswordCheck.assignMnemonics(mnemonicAssigner2);
		}
		mnemonicAssigner.flush();
		
		FormBuilder keyPanel = new FormBuilder();

		// Three columns (label, gap, fill) and four content rows separated by gap rows, so content
		// goes in rows 0, 2, 4 and 6; the hint and the store checkbox sit in column 2, under the
		// inputs.
		keyPanel.addPrefColumn();
		keyPanel.addGapColumn();
		keyPanel.addFillColumn();
		keyPanel.addPrefRow();
		keyPanel.addGapRow();
		keyPanel.addPrefRow();
		keyPanel.addGapRow();
		keyPanel.addPrefRow();
		keyPanel.addGapRow();
		keyPanel.addPrefRow();

		keyPanel.add(keyFileField, 0, 0);
		keyPanel.add(Field2.createLabel("Only private key files with OpenSSH format are supported.", UiFonts.getSmallFont()), 2, 2);
		keyPanel.add(passphraseField, 4, 0);
		keyPanel.add(storePassphraseCheck.getComponent(), 6, 2, 1, 1, true, true, true, false);

		FormBuilder passwordPanel = new FormBuilder();

		passwordPanel.addPrefColumn();
		passwordPanel.addGapColumn();
		passwordPanel.addFillColumn();
		passwordPanel.addPrefRow();
		passwordPanel.addGapRow();
		passwordPanel.addPrefRow();

		passwordPanel.add(passwordField, 0, 0);
		passwordPanel.add(storePasswordCheck.getComponent(), 2, 2, 1, 1, true, true, true, false);

		helper.add(keyPanel.build(), "public-key");
		helper.add(passwordPanel.build(), "password");
		// Runs once both panels are in helper, so the initial selection is applied before the form
		// is shown.
		updateAuthType();

		FormBuilder b2 = new FormBuilder();
		b2.addFillColumn();
		b2.addPrefRow();
		b2.addGapRow();
		b2.addPrefRow();
		b2.add(authTypeField.getComponent(), 0, 0);
		b2.add(helper.getPanel(), 2, 0);
		return b2.build();
	}

	@Override
	protected void onOpened() {
		super.onOpened();
		// Focus goes to the field chosen by activeInputField.
		activeInputField().setFocus(true);
	}

	@Override
	protected void onOk() {
		updateValidation();
		// stay in the dialog if we don't have valid input
		if (!getOkButton().isEnabled())
			return;
		super.onOk();
	}

	public File getKeyFile() {
		return helper.contains("public-key") ? keyFileField.getFile() : null;
	}
	
	public String getPassphrase() {
		return helper.contains("public-key") ? passphraseField.getText() : null;
	}
	
	public String getPassword() {
		return helper.contains("password") ? passwordField.getText() : null;
	}
	
	public boolean shouldStoreCredentials() {
		// Reports the checkbox of the panel that helper still contains; the public-key checkbox
		// wins when both are present.
		return helper.contains("public-key") ? storePassphraseCheck.isSelected(): storePasswordCheck.isSelected();
	}

	private ComboBase activeInputField() {
		ComboBase inputField;
		// Order: the passphrase field if a key file is already entered, else the password field
		// when preferPassword, else the key-file field.
		if (keyFileField.getValue() !=null) {
			inputField = passphraseField;
		} else if (preferPassword) {
			inputField = passwordField;
		} else {
			inputField = keyFileField;
		}
		return inputField;
	}

	/*
	 * Helpers:
	 */

	private void updateValidation() {
		// setValue receives the message from validateKeyFile, or null when the input is
		// acceptable.
		setValue(validateKeyFile(), true);
	}

	private String validateKeyFile() {
		// Without the public-key panel there is nothing to check, so password logins always
		// validate.
		if (!helper.contains("public-key")) {
			return null;
		}
		File file = keyFileField.getFile();
		// A directory or a missing path is rejected just like an empty field, because isFile is
		// false for both.
		if (file==null || !file.isFile())
			return "Please specify the private key file.";
		return null;
	}

	private void updateAuthType() {
		// Passes the key of the currently selected type to helper.remove; the getters and
		// validateKeyFile depend on which keys helper contains afterwards.
		helper.remove(authTypeField.isSelected() ? "public-key" : "password");
	}
}
