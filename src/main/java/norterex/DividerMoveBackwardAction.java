/*
 * Command that moves a split pane's divider 10 pixels toward its start and never past the pane's
 * minimum divider location.
 */
package norterex;

import javax.swing.JSplitPane;

/**
 * Move the slider of a SplitPane backwards.
 */
public class DividerMoveBackwardAction extends CommandAction {

    private final JSplitPane splitPane;

    public DividerMoveBackwardAction(JSplitPane splitPane) {
        Checks.notNull(splitPane);
        this.splitPane = splitPane;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform() {
        // Example: with the divider at 15 and a minimum of 10, this sets max(10, 5) = 10.
        splitPane.setDividerLocation(Math.max(
                splitPane.getMinimumDividerLocation(), splitPane.getDividerLocation() - 10));
    }
}
