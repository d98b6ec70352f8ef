/*
 * Holds one private key file together with a passphrase credential object that is read and written
 * through the storage handed to the base class, and persists both as the "file" and "passphrase"
 * settings.
 */
package com.miratra.norterex.ssh;

import java.io.File;

import norterex.CompareUtils;
import norterex.CredentialBackend;
import norterex.SettingsHelper;
import norterex.SettingsReader;
import norterex.SettingsStore;
import norterex.StringUtils;
import norterex.ToolException;
import norterex.TreeDataAccess;
import norterex.ValueSupplier;
import norterex.PasswordCancelledException;

/**
 * Encapsulates private key details:
 * The private key file and its stored passphrase.
 */
final class PrivateKeyCredential extends AbstractSshAuth {
	
	private File keyFile;
	private TreeDataAccess passphrase;
	
	public PrivateKeyCredential(CredentialBackend storage) {
		super(storage);
	}
	
	public File getKeyFile() {
		return keyFile;
	}
	
	public void setKeyFile(File keyFile) {
		this.keyFile = keyFile;
	}
 
	public boolean isAvailable() {
		// passphrase may still be null here if nothing was read or written yet, and it is replaced
		// by defaultCredential's result before use.
		passphrase = defaultCredential(passphrase);
		return passphrase.isAvailable();
	}

	public boolean hasKeyFile() {
		return keyFile != null;
	}

	public String getPassphrase(ValueSupplier prompt) throws PasswordCancelledException {
		passphrase = defaultCredential(passphrase);
		return StringUtils.nullToEmpty(passphrase.read(prompt));
	}

	public void setPassphrase(String passphrase, boolean isEncrypted, ValueSupplier prompt) throws PasswordCancelledException {
		// The field is assigned only after write returns, so a PasswordCancelledException skips
		// the assignment.
		TreeDataAccess credential = defaultCredential(this.passphrase);
		credential.write(passphrase, isEncrypted, prompt);
		this.passphrase = credential;
	}
	
	/**
	 * CredentialStore calls this to find an existing key entry for the same file before creating a
	 * new one.
	 */
	public boolean matchesKeyFile(File keyFile) {
		return CompareUtils.areEqual(keyFile, this.keyFile);
	}

	@Override
	public void writeState(SettingsStore props) {
		SettingsHelper.putFile(props, "file", keyFile);
		storeCredential(props, "passphrase", passphrase);
	}

	@Override
	public void readState(SettingsReader props) throws ToolException {
		keyFile = SettingsHelper.getFile(props, "file", keyFile);
		passphrase = loadCredential(props, "passphrase");
	}

}
