/*
 * Builds the SSH login panel: a choice between private-key and password authentication, plus a
 * KeyedComponentPanel (helper) holding one panel per choice, keyed "public-key" and "password".
 * Changes to the choice or to the key file come back through changed, which updates helper and
 * then revalidates. The getters and validateKeyFile all branch on which key helper.contains
 * reports, so their answers follow the last updateAuthType. The Login action starts disabled, and
 * markStarted returns without calling super.markStarted while it is disabled.
 */
package com.miratra.norterex.ssh;

import java.io.File;

import javax.swing.JComponent;

import norterex.BooleanPreference;
import norterex.ConfigurablePanel;
import norterex.ComboBase;
import norterex.DateOptions;
import norterex.FileChooserBase;
import norterex.FileChooserField2;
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
	private final BooleanPreference authTypeField;
	private final FileChooserField2 keyFileField;
	private final PasswordField passphraseField;
	private final DateOptions storePassphraseCheck;
	private final PasswordField passwordField;
	private final DateOptions storePasswordCheck;
	/**
	 * Set from the shouldStore argument; activeInputField uses it to focus the password field when
	 * the key file field has no text.
	 */
	private final boolean preferPassword;

	public LoginDialog(String host, String user, File keyFile, boolean shouldStore, boolean publicKeyAuth, boolean passwordAuth, ParentWindow uiContext) {

		super(
				"Login to the server '" + host + "' as user '" + user + "'",
				"Provide the credentials for authenticating to the SSH server."
		);

		preferPassword = shouldStore;

		setTitle("SSH Login");

		getPrimaryLoader().setName("Login");
		getPrimaryLoader().setEnabled(false);

		// Each option is enabled only if the matching method is allowed, and the initial value is
		// publicKeyAuth itself.
		authTypeField = BooleanPreference.create("Authentication Type", "Private Key", "Password", true);
		authTypeField.setOptionEnabled(Boolean.TRUE, publicKeyAuth);
		authTypeField.setOptionEnabled(Boolean.FALSE, passwordAuth);
		authTypeField.setValue(publicKeyAuth);

		FileReadabilityValidator validator = new FileReadabilityValidator(getTitle(), uiContext);
		keyFileField = new FileChooserField2("Private Key File", FileChooserBase.create(null, validator, "Select Private Key"), uiContext);
		keyFileField.installDocumentListener();
		// A key file given by the caller is filled in and validated at once.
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
		// updateAuthType must run first, since validateKeyFile checks helper for the "public-key"
		// entry.
		updateAuthType();
		updateValidation();
	}

	@Override
	protected JComponent createInputComponent() {

		MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();
		authTypeField.addTo(mnemonicAssigner);
		{
			// The key-panel fields and the password-panel fields each register on their own child
			// of the one assigner, and flush runs once after all of them are registered.
			MnemonicAssigner mnemonicAssigner2 = mnemonicAssigner.createChild();
			keyFileField.addTo(mnemonicAssigner2);
			passphraseField.addTo(mnemonicAssigner2);
			storePassphraseCheck.addTo(mnemonicAssigner2);
		}
		{
			MnemonicAssigner mnemonicAssigner2 = mnemonicAssigner.createChild();
			passwordField.addTo(mnemonicAssigner2);
			storePasswordCheck.addTo(mnemonicAssigner2);
		}
		mnemonicAssigner.flush();
		
		FormBuilder keyPanel = new FormBuilder();

		keyPanel.getBottomGap();
		keyPanel.getMinHeight();
		keyPanel.getHeightGap();
		keyPanel.getCenterGap();
		keyPanel.getWidthGap();
		keyPanel.getCenterGap();
		keyPanel.getWidthGap();
		keyPanel.getCenterGap();
		keyPanel.getWidthGap();
		keyPanel.getCenterGap();

		keyPanel.add(keyFileField.getLabel(), 0, 0);
		keyPanel.add(keyFileField.getComponent(), 0, 2);
		keyPanel.add(Field2.createLabel("Only private key files with OpenSSH format are supported.", UiFonts.getSmallFont()), 2, 2);
		keyPanel.add(passphraseField.getLabel(), 4, 0);
		keyPanel.add(passphraseField.getComponent(), 4, 2);
		keyPanel.add(storePassphraseCheck.getComponent(), 6, 2, 1, 1, true, true, true, false);

		FormBuilder passwordPanel = new FormBuilder();

		passwordPanel.getBottomGap();
		passwordPanel.getMinHeight();
		passwordPanel.getHeightGap();
		passwordPanel.getCenterGap();
		passwordPanel.getWidthGap();
		passwordPanel.getCenterGap();

		passwordPanel.add(passwordField.getLabel(), 0, 0);
		passwordPanel.add(passwordField.getComponent(), 0, 2);
		passwordPanel.add(storePasswordCheck.getComponent(), 2, 2, 1, 1, true, true, true, false);

		helper.add(keyPanel.getComponent(), "public-key");
		helper.add(passwordPanel.getComponent(), "password");
		// Both panels are added before updateAuthType, which then passes one of the two keys to
		// helper.remove according to the current choice.
		updateAuthType();

		FormBuilder b2 = new FormBuilder();
		b2.getHeightGap();
		b2.getCenterGap();
		b2.getWidthGap();
		b2.getCenterGap();
		b2.add(authTypeField.getComponent(), 0, 0);
		b2.add(helper.getPanel(), 2, 0);
		return b2.getComponent();
	}

	@Override
	protected void onShow() {
		super.onShow();
		// The field to focus is chosen by activeInputField.
		activeInputField().activate(false);
	}

	@Override
	protected void markStarted() {
		// Validation is rerun right before the loader's enabled state is read below.
		updateValidation();
		// stay in the dialog if we don't have valid input
		if (!getPrimaryLoader().isEnabled())
			return;
		super.markStarted();
	}

	public File getKeyFile() {
		return helper.contains("public-key") ? keyFileField.getFile() : null;
	}
	
	public String getPassphrase() {
		return helper.contains("public-key") ? passphraseField.getPassword() : null;
	}
	
	public String getPassword() {
		return helper.contains("password") ? passwordField.getPassword() : null;
	}
	
	public boolean shouldStoreCredentials() {
		// Uses the passphrase checkbox when the "public-key" entry is present, otherwise the
		// password checkbox.
		return helper.contains("public-key") ? storePassphraseCheck.isSelected(): storePasswordCheck.isSelected();
	}

	private ComboBase activeInputField() {
		ComboBase inputField;
		// Example: key file text present gives the passphrase field whatever preferPassword is; no
		// text and preferPassword true gives the password field; no text and false gives the key
		// file field.
		if (keyFileField.getTextOrNull() !=null) {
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
		setValue(validateKeyFile(), true);
	}

	private String validateKeyFile() {
		// Returns null, meaning valid, when the "public-key" entry is absent; otherwise it returns
		// a message if the field has no file or the path is not a regular file, such as a
		// directory or a missing path.
		if (!helper.contains("public-key")) {
			return null;
		}
		File file = keyFileField.getFile();
		if (file==null || !file.isFile())
			return "Please specify the private key file.";
		return null;
	}

	private void updateAuthType() {
		// When getBool() is true, "public-key" is passed to helper.remove, otherwise "password".
		helper.remove(authTypeField.getBool() ? "public-key" : "password");
	}
}
