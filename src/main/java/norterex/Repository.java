package norterex;

/**
 * The repository a project state acts on; its cached data can be dropped and read again.
 */
public interface Repository {

	/**
	 * Drops what was read and kept from the repository, so the next read goes to disk.
	 */
	void clearCache();

	/**
	 * Reads the repository again.
	 */
	void reload();
}
