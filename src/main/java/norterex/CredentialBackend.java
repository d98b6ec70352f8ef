package norterex;

/**
 * Keeps credentials as entries of a store: settings files refer to an entry by key, and new
 * entries start from the store's current snapshot.
 */
public interface CredentialBackend {

	/**
	 * Returns an entry of the store for a credential that has none yet.
	 */
	TreeDataAccess getSnapshot();

	/**
	 * Writes a reference to the entry under the key; a null entry is written as an empty value.
	 */
	void writeEntry(SettingsStore store, String key, TreeDataAccess entry);

	/**
	 * Reads the entry referenced under the key, or null when the key is missing.
	 */
	TreeDataAccess readEntry(SettingsReader reader, String key) throws ToolException;
}
