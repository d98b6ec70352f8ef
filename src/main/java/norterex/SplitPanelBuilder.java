/*
 * Arranges the three-way panel as two stacked forms in a vertical split pane. The upper form holds
 * the left and middle parts with their scroll panes and wrappers, and the lower form holds the
 * right part. Both forms get the same ColumnComponents instance.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

final class SplitPanelBuilder extends ViewMode {
  SplitPanelBuilder(String name) {
    super(name);
  }

  public JComponent create(ThreeWayPanel panel) {
    ColumnComponents columns = new ColumnComponents();
    FormLayout leftLayout = new FormLayout();
    leftLayout.getTopGap(0, columns);
    // Results are discarded; these calls run for their effect on the layout before any component
    // is added.
    leftLayout.getBottomGap();
    leftLayout.getMinWidth();
    leftLayout.getBottomGap();
    leftLayout.getHeightGap();
    leftLayout.getLeftGap();
    leftLayout.getWidthGap();
    leftLayout.getRightGap();
    leftLayout.add(panel.getLeftComponent(), 0, 1);
    leftLayout.add(panel.getMiddleComponent(), 0, 3);
    leftLayout.add(panel.getLeftWrapper(), 2, 0);
    leftLayout.add(panel.getLeftScrollPane(), 2, 1);
    leftLayout.add(panel.getMiddleScroll(), 2, 3);
    leftLayout.add(panel.getMiddleWrapper(), 2, 4);
    FormLayout rightLayout = new FormLayout();
    rightLayout.getTopGap(0, columns);
    rightLayout.getBottomGap();
    rightLayout.getHeightGap();
    rightLayout.getLeftGap();
    rightLayout.getWidthGap();
    rightLayout.getRightGap();
    rightLayout.add(panel.getRightComponent(), 0, 1);
    rightLayout.add(panel.getRightScroll(), 2, 1);
    rightLayout.add(panel.getRightWrapper(), 2, 2);
    JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, leftLayout.getComponent(), rightLayout.getComponent());
    // A weight of 0.5 gives each side half of any extra height when the pane is resized.
    splitPane.setResizeWeight(0.5);
    return splitPane;
  }
}
