/*
 * Contract for running a form-based operation and for fetching from or pushing to a repository,
 * each yielding panel settings.
 */
package norterex;

public interface RemoteOperations {
	void execute(ValueHolder4 form) throws ToolException;

	PanelSettings fetch(String repository, String source, NamedKeyEntry options)
		throws MessageException;

	PanelSettings push(String repository, String target, NamedKeyEntry options)
		throws MessageException;
}
