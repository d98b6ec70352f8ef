package norterex;

/**
 * A file of a repository to be compared: which repository and path it is, and the two sides of the
 * comparison, opened through a repository context.
 */
interface CheckoutSource {

	FileResolver2 getRepository();

	/**
	 * @return the path of the file inside the repository
	 */
	UnixPath getRepositoryLocation();

	/**
	 * @return the left and the right side of the comparison
	 */
	StreamOpener[] createEntries(RepositoryContext3 executor);
}
