package norterex;

/**
 * Gives access to editor settings and to a task runner.
 */
public interface RepositoryContext4 {

	EditorSettings getRepository();

	TaskRunner2 getContext();
}
