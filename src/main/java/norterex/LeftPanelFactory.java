/*
 * Builds the left-hand view of a ThreeWayPanel on a FormLayout grid and returns the resulting
 * component. Column 0 holds the left and right components at rows 1 and 3. Column 2 stacks the
 * left wrapper, left scroll pane, left connector, right scroll pane and right wrapper at rows 0 to
 * 4, so the connector sits between the two scroll panes.
 */
package norterex;

import javax.swing.JComponent;

final class LeftPanelFactory extends ViewMode {
  LeftPanelFactory(String panelName) {
    super(panelName);
  }

  @Override
  public JComponent create(ThreeWayPanel threeWayPanel) {
    FormLayout inner = new FormLayout();
    inner.getHeightGap();
    inner.getBottomGap();
    inner.getHeightGap();
    inner.getBottomGap();
    inner.getHeightGap();
    inner.getLeftGap();
    inner.getWidthGap();
    inner.getRightGap();
    inner.add(threeWayPanel.getLeftComponent(), 0, 1);
    inner.add(threeWayPanel.getRightComponent(), 0, 3);
    inner.add(threeWayPanel.getLeftWrapper(), 2, 0);
    inner.add(threeWayPanel.getLeftScrollPane(), 2, 1);
    inner.add(threeWayPanel.getLeftConnector(), 2, 2);
    inner.add(threeWayPanel.getRightScroll(), 2, 3);
    inner.add(threeWayPanel.getRightWrapper(), 2, 4);
    return inner.getComponent();
  }
}
