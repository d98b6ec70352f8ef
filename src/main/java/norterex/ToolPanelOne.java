/*
 * Lays out the three-way panel in one form with no split pane: left, right and middle parts are
 * stacked top to bottom, with the left and right connectors in rows 2 and 5 between them.
 */
package norterex;

import javax.swing.JComponent;

final class ToolPanelOne extends ViewMode {
  ToolPanelOne(String name) {
    super(name);
  }

  public JComponent create(ThreeWayPanel panel) {
    FormLayout layout = new FormLayout();
    layout.getHeightGap();
    layout.getBottomGap();
    layout.getHeightGap();
    layout.getBottomGap();
    layout.getHeightGap();
    layout.getHeightGap();
    layout.getBottomGap();
    layout.getHeightGap();
    layout.getLeftGap();
    layout.getWidthGap();
    layout.getRightGap();
    // Column 0 holds the three components, and column 2 holds their wrappers, scroll panes and
    // connectors.
    layout.add(panel.getLeftComponent(), 0, 1);
    layout.add(panel.getRightComponent(), 0, 3);
    layout.add(panel.getMiddleComponent(), 0, 6);
    layout.add(panel.getLeftWrapper(), 2, 0);
    layout.add(panel.getLeftScrollPane(), 2, 1);
    layout.add(panel.getLeftConnector(), 2, 2);
    layout.add(panel.getRightScroll(), 2, 3);
    layout.add(panel.getRightWrapper(), 2, 4);
    layout.add(panel.getRightConnector(), 2, 5);
    layout.add(panel.getMiddleScroll(), 2, 6);
    layout.add(panel.getMiddleWrapper(), 2, 7);
    return layout.getComponent();
  }
}
