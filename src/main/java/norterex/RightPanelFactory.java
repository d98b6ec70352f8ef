/*
 * Builds the right-hand view of a ThreeWayPanel on a FormLayout grid and returns the resulting
 * component. Column 0 holds the right and middle components at rows 1 and 3. Column 2 stacks the
 * right wrapper, right scroll pane, right connector, middle scroll pane and middle wrapper at rows
 * 0 to 4, so the connector sits between the two scroll panes.
 */
package norterex;

import javax.swing.JComponent;

final class RightPanelFactory extends ViewMode {
  RightPanelFactory(String panelName) {
    super(panelName);
  }

  @Override
  public JComponent create(ThreeWayPanel threeWayPanel) {
    FormLayout layout = new FormLayout();
    layout.getHeightGap();
    layout.getBottomGap();
    layout.getHeightGap();
    layout.getBottomGap();
    layout.getHeightGap();
    layout.getLeftGap();
    layout.getWidthGap();
    layout.getRightGap();
    layout.add(threeWayPanel.getRightComponent(), 0, 1);
    layout.add(threeWayPanel.getMiddleComponent(), 0, 3);
    layout.add(threeWayPanel.getRightWrapper(), 2, 0);
    layout.add(threeWayPanel.getRightScroll(), 2, 1);
    layout.add(threeWayPanel.getRightConnector(), 2, 2);
    layout.add(threeWayPanel.getMiddleScroll(), 2, 3);
    layout.add(threeWayPanel.getMiddleWrapper(), 2, 4);
    return layout.getComponent();
  }
}
