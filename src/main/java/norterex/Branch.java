package norterex;

public class Branch extends RepositoryLocation{

	private final Commit2 repository;

	public Branch(Commit2 repository, UnixPath path) {
		super(repository, path);
		this.repository = repository;
		}

	/**
	 * Returns the same repository that was passed to the superclass constructor.
	 */
	public Commit2 getRepository2() {
		return this.repository;
	}

}
