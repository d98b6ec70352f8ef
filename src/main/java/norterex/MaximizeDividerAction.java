package norterex;

import javax.swing.JSplitPane;

/**
 * Moves the divider of a split pane to its maximum location.
 */
public class MaximizeDividerAction extends CommandAction {

	private final JSplitPane splitPane;

	public MaximizeDividerAction(JSplitPane splitPane) {

		Checks.notNull(splitPane);

		this.splitPane = splitPane;
	}

	/**
	 * Moves the divider to the split pane's own maximum.
	 */
	public void perform() {

		splitPane.setDividerLocation(splitPane.getMaximumDividerLocation());
	}
}
