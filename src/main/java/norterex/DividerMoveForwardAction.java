/*
 * Command that moves a split pane's divider 10 pixels toward its end and never past the pane's
 * maximum divider location.
 */
package norterex;

import javax.swing.JSplitPane;

/**
 * Move the slider of a SplitPane forwards.
 */
public class DividerMoveForwardAction extends CommandAction {

    private final JSplitPane splitPane;

    public DividerMoveForwardAction(JSplitPane splitPane) {
        Checks.notNull(splitPane);
        this.splitPane = splitPane;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform() {
        // Example: with the divider at 195 and a maximum of 200, this sets min(200, 205) = 200.
        splitPane.setDividerLocation(Math.min(
                splitPane.getMaximumDividerLocation(), splitPane.getDividerLocation() + 10));
    }
}
