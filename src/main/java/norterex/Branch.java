/*
 * Repository location that also keeps the Entry given to its constructor, which getRepository2
 * returns.
 */
package norterex;

public class Branch extends RepositoryLocation{

	private final Entry repository;

	public Branch(Entry repository, UnixPath path) {
		super(repository, path);
		this.repository = repository;
		}

	public Entry getRepository2() {
		return this.repository;
	}

}
