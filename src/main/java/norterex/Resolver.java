package norterex;

/**
 * Turns dialog content into a repository state.
 */
public interface Resolver {
	RepoState resolve(DialogContent dialog);
}
