/*
 * Lays out a merge panel as two forms stacked in a vertical split pane. Both forms get the same
 * sequence of gap calls, then each receives its side's component, wrapper and scroll pane.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

final class SplitPaneBuilder extends PanelLayout {
	SplitPaneBuilder(String name) {
		super(name);
	}

	@Override
	public JComponent createView(MergePanel mergePanel) {
		ColumnComponents leftColumns = new ColumnComponents();
		ColumnComponents rightColumns = new ColumnComponents();
		
		FormLayout topLeftForm = new FormLayout();
		topLeftForm.getTopGap(0, leftColumns);
		topLeftForm.getHeightGap(200);
		
		topLeftForm.getTopGap(0, rightColumns);
		topLeftForm.getLeftGap();
		topLeftForm.getWidthGap();
		topLeftForm.getRightGap();
		
		topLeftForm.add(mergePanel.getLeftComponent(), 0, 1);
		topLeftForm.add(mergePanel.getLeftWrapper(), 2, 0);
		topLeftForm.add(mergePanel.getLeftPane().getScrollPane(), 2, 1);

		FormLayout topRightForm = new FormLayout();
		topRightForm.getTopGap(0, leftColumns);
		topRightForm.getHeightGap(200);
		
		topRightForm.getTopGap(0, rightColumns);
		topRightForm.getLeftGap();
		topRightForm.getWidthGap();
		topRightForm.getRightGap();
		
		topRightForm.add(mergePanel.getRightComponent(), 0, 1);
		topRightForm.add(mergePanel.getRightPane().getScrollPane(), 2, 1);
		// Unlike the left form, which puts its wrapper in cell (2,0) before the scroll pane at
		// (2,1), the right form puts it after, at (2,2).
		topRightForm.add(mergePanel.getRightWrapper(), 2, 2);		
		
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topLeftForm.getComponent(),
						topRightForm.getComponent());
		// A weight of 0.5 gives each form half of any extra height when the split pane resizes.
		splitPane.setResizeWeight(0.5);
		
		return splitPane;
	}
}
