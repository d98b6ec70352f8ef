/*
 * Supplies settings for a context, plus bounds for the repository window.
 */
package norterex;

public interface TaskSource
{
	ValueHolder getSettingsFor(Context context);

	WindowBounds getRepositoryBounds();
}
