/*
 * Command action that moves the split pane's divider to the pane's minimum divider location each
 * time it is performed.
 */
package norterex;

import javax.swing.JSplitPane;

class ResetDividerAction extends CommandAction
{
	private final JSplitPane splitPane;

	public ResetDividerAction(JSplitPane splitPane)
	{
		Checks.notNull(splitPane);
		this.splitPane = splitPane;
	}

	@Override
	public void perform()
	{
		splitPane.setDividerLocation(splitPane.getMinimumDividerLocation());
	}
}
