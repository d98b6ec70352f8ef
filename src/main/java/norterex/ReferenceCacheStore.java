/*
 * Credential backend that keeps only integer ids in settings and resolves them through a
 * PasswordStore. writeEntry stores each entry's index under the key, and after startTracking it
 * also collects the ids of available entries. save passes the collected ids to the store.
 * startTracking must therefore run before the writes whose ids save should see; without it, save
 * passes null.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.NoSuchPaddingException;

public final class ReferenceCacheStore implements CredentialBackend {

	private final PasswordStore store;
	/**
	 * Stays null until startTracking is called, and each call replaces it with an empty set.
	 */
	private Set usedIds;

	public static ReferenceCacheStore open(final File file) throws IOException {
		return new ReferenceCacheStore(PasswordStore.load(file));
	}

	public static ReferenceCacheStore openWritable(final File file) {
		return new ReferenceCacheStore(PasswordStore.create(file));
	}

	private ReferenceCacheStore(final PasswordStore store) {
		super();

		this.store = store;
	}

	@Override
	public TreeDataAccess getSnapshot() {
		return this.store.addPhrase();
	}

	@Override
	public void writeEntry(final SettingsStore reader, final String key, final TreeDataAccess other) {
		final LazyValue entry = (LazyValue) other;
		if (entry != null) {
			// Entries that are unavailable still have their index written but are not counted as
			// used.
			if (this.usedIds != null && entry.isAvailable()) {
				this.usedIds.add(new Integer(entry.getIndex()));
			}
			reader.setInteger(key, entry.getIndex());
		} else {
			reader.setInteger(key, (Integer) null);
		}
	}

	@Override
	public TreeDataAccess readEntry(final SettingsReader file, final String key) throws ToolException {
		final Integer id = file.getBoxedInteger(key, (Integer) null);
		if (id == null) {
			return null;
		}

		// An absent key yields null above; a present id is resolved through the store.
		return this.store.findPhrase(id.intValue());
	}

	public void startTracking() {
		this.usedIds = new HashSet();
	}

	public void save() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		this.store.save(this.usedIds);
	}

	public CommandAction createLoader(final EventHandler2 listener, final ParentWindow owner) {
		return new ChangeMasterPasswordAction(this.store, listener, owner);
	}

}
