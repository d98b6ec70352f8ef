/*
 * Keeps SSH credentials in memory and persists them as XML: a list of private-key entries and a
 * list of user/host entries, where a user/host entry may point at one of the key entries. load
 * builds the store through the serializer from createSerializer, which calls visit(SettingsReader)
 * to fill both lists. save writes it back out through visit(SettingsStore), which first prunes
 * keys that no user/host entry refers to. Lookups use a linear search that takes the first match,
 * and the public instance methods other than the visit callbacks are synchronized on the store.
 */
package com.miratra.norterex.ssh;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import norterex.Checks;
import norterex.DescriptionXmlErrorHandler;
import norterex.ErrorReports;
import norterex.AppException;
import norterex.PanelSettings;
import norterex.PasswordCancelledException;
import norterex.ReferenceCacheStore;
import norterex.ServiceLocator;
import norterex.SettingsMaps;
import norterex.SettingsReader;
import norterex.SettingsStore;
import norterex.ToolException;
import norterex.TraceLogger;
import norterex.ValueSupplier;
import norterex.XmlSerializer;
import norterex.ClassRegistry;

/**
 * Caching of authentication credentials used by the SSH client.
 * If the SSH private key requires a passphrase, or used for password authentication with some server - that data gets cached on disk.
 */
public final class CredentialStore implements PanelSettings {

    private static final TraceLogger log = ServiceLocator.find("norterex.preferences");

	/**
	 * Starts from an empty store so that a missing, unreadable or corrupt file still yields a
	 * usable store; corruption is reported through ErrorReports together with reportedFiles, while
	 * a missing file is only logged.
	 */
	public static CredentialStore load(File file, ReferenceCacheStore storage, Set reportedFiles) {
		CredentialStore result = new CredentialStore(storage);

		try {
			result = (CredentialStore) XmlSerializer.convert(
					XmlSerializer.readFile(file),
					createSerializer(storage),
					DescriptionXmlErrorHandler.getInstance());
		} catch (ToolException e) {
			ErrorReports.recordCorruptFile(e, file, log, reportedFiles);
		} catch (AppException e) {
			ErrorReports.recordCorruptFile(e, file, log, reportedFiles);
		} catch (FileNotFoundException e) {
			ErrorReports.logFileNotFound(e, file, log);
		}

		return result;
	}
	
	/**
	 * Key entries can be shared by several user/host entries, and isKeyInUse tests membership by
	 * reference, so store reuses an existing entry for the same key file instead of creating
	 * another.
	 */
	private final List privateKeys = new ArrayList();
	private final List userServerCredentials = new ArrayList();
	
	private final ReferenceCacheStore storage;
	
	public CredentialStore(ReferenceCacheStore storage) {
		this.storage = storage;
	}
	
	/**
	 * Returns null when no entry matches user and host; otherwise the matching entry builds the
	 * login and may use prompter, which can throw PasswordCancelledException.
	 */
	public synchronized SshLogin getCredentials(String user, String host, ValueSupplier prompter) throws PasswordCancelledException {
		
		Checks.notNull(user);
		Checks.notNull(host);
		Checks.notNull(prompter);
		
		SshAuth credential = findUserServerCredential(user, host);
		
		return credential!=null ? credential.createLogin(prompter) : null;
		
	}
	
	public synchronized File getKeyFile(String user, String host) {
		Checks.notNull(user);
		Checks.notNull(host);
		SshAuth credential = findUserServerCredential(user, host);
		return credential!=null ? credential.getKeyFile() : null;
	}
	
	public synchronized boolean storesPassword(String user, String host) {
		Checks.notNull(user);
		Checks.notNull(host);
		SshAuth credential = findUserServerCredential(user, host);
		return credential!=null ? credential.hasPasswordCredential() : false;
	}
	
	/**
	 * Only the user/host entry is dropped; a key entry it referred to stays in privateKeys until
	 * the next save prunes it. With no match, remove receives null, and since neither store nor
	 * the reader leaves null in this list, nothing is removed.
	 */
	public synchronized void forget(String user, String host) {
		Checks.notNull(user);
		Checks.notNull(host);
		userServerCredentials.remove(findUserServerCredential(user, host));
	}

	public synchronized void store(String user, String host, SshLogin login, ValueSupplier prompter) throws PasswordCancelledException {
		
		Checks.notNull(user);
		Checks.notNull(host);
		Checks.notNull(login);
		Checks.notNull(prompter);
		
		// For a login with a key file, the existing key entry whose file matches is updated in
		// place, so every user/host entry pointing at it sees the new passphrase; otherwise a new
		// key entry is made.
		PrivateKeyCredential privateKey = null;
		File keyFile = login.getPrivateKeyFile();
		if (keyFile !=null) {
			privateKey = findPrivateKeyCredential(keyFile);
			if (privateKey==null) {
				privateKey = new PrivateKeyCredential(storage);
			    privateKey.setKeyFile(keyFile);
			}
			privateKey.setPassphrase(login.getPassphrase(), login.getUseAgent(), prompter);
		}
		
		SshAuth userToServer = findUserServerCredential(user, host);
		if (userToServer==null) {
			userToServer = new SshAuth(user, host, storage);
		}
		// privateKey is still null for a login without a key file, and it is passed on as null.
		userToServer.setCredentials(privateKey, login.getPassword(), login.getUseAgent(), prompter);

		// Entries are added only after setPassphrase and setCredentials return, so a
		// PasswordCancelledException from the prompter keeps a newly created entry out of both
		// lists.
		if (privateKey!=null && !privateKeys.contains(privateKey))
			privateKeys.add(privateKey);
		if (!userServerCredentials.contains(userToServer))
			userServerCredentials.add(userToServer);

	}
	
    /**
     * @param file -
     *            the settings are stored to this file.
     * @throws IOException -
     *             if an exception occurs while saving
     */
	public synchronized void save(File file) throws IOException {
		storage.startTracking();
		try {
		    XmlSerializer.writeFile(
					XmlSerializer.readTree(this, "CredentialMappings", createSerializer(storage)), file, "UTF-8"
			);
		} catch (ToolException e) {
			// A ToolException from serialization goes to Checks.failWith instead of surfacing as
			// the declared IOException.
			Checks.failWith(e);
		}
	}

	public synchronized void clear() {
		privateKeys.clear();
		userServerCredentials.clear();
	}
	
	/*
	 * Helpers:
	 */

	private PrivateKeyCredential findPrivateKeyCredential(File keyFile) {
		for (Iterator iter = privateKeys.iterator(); iter.hasNext();) {
			PrivateKeyCredential cred = (PrivateKeyCredential) iter.next();
			if (cred.matchesKeyFile(keyFile)) {
				return cred;
			}
		}
		return null;
	}
	
	private SshAuth findUserServerCredential(String user, String host) {
		for (Iterator iter = userServerCredentials.iterator(); iter.hasNext();) {
			SshAuth cred = (SshAuth) iter.next();
			if (cred.matches(user, host)) {
				return cred;
			}
		}
		return null;
	}
	
	/**
	 * Removal goes through the iterator, which keeps the ArrayList walk valid; because
	 * visit(SettingsStore) calls this, saving also shrinks the in-memory key list.
	 */
	private void removeUnusedKeys() {
		for (Iterator iter = privateKeys.iterator(); iter.hasNext();) {
			PrivateKeyCredential key = (PrivateKeyCredential) iter.next();
			if (!isKeyInUse(key))
				iter.remove();
		}
	}
	
	private boolean isKeyInUse(PrivateKeyCredential keyCredential) {
		for (Iterator iter = userServerCredentials.iterator(); iter.hasNext();) {
			SshAuth element = (SshAuth) iter.next();
			if (element.getPrivateKey()==keyCredential)
				return true;
		}
		return false;
	}
	
	/**
	 * Element names tie XML tags to classes; the root name CredentialMappings matches the one save
	 * passes to readTree, and every factory receives the same storage.
	 */
	private static SettingsMaps createSerializer(ReferenceCacheStore  storage) {

		ClassRegistry serializer = new ClassRegistry();
		
		serializer.registerWithClass("CredentialMappings", CredentialStore.class, new CredentialStoreFactory(storage));
		serializer.registerWithClass("PrivateKeyCredential", PrivateKeyCredential.class, new SessionFactory(storage));
		serializer.registerWithClass("UserServerCredential", SshAuth.class, new UserServerCredentialFactory(storage));
		
		return serializer;
	}
	
	//
	// Tie to XML serializer
	//

	public void visit(SettingsStore props) throws ToolException {
		removeUnusedKeys();
		props.addList("privateKeys", privateKeys);
		props.addList("userServerCredentials", userServerCredentials);
	}

	/**
	 * After reading, null entries are dropped from both lists, and user/host entries whose
	 * requiresPassphrase() returns false are dropped too, so only those that return true stay in
	 * memory.
	 */
	public void visit(SettingsReader store) throws ToolException {
		store.readCollection("privateKeys", privateKeys);
		store.readCollection("userServerCredentials", userServerCredentials);
		for (Iterator iter = privateKeys.iterator(); iter.hasNext();) {
			PrivateKeyCredential priv = (PrivateKeyCredential) iter.next();
			if (priv==null)
				iter.remove();
		}
		for (Iterator iter = userServerCredentials.iterator(); iter.hasNext();) {
			SshAuth cred = (SshAuth) iter.next();
			if (cred==null || !cred.requiresPassphrase())
				iter.remove();
		}
	}

}
