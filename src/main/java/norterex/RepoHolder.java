/*
 * Exposes a toolbar FocusGroup and creates a SidePair view for a controller and row.
 */
package norterex;

public interface RepoHolder {

	public FocusGroup getToolbar();

	public SidePair createView(DocumentViewport controller, Row2 row);
}
