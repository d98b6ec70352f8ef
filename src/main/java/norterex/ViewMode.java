package norterex;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * One way to lay out the three documents of a {@link ThreeWayPanel}: the left file (left pane),
 * the merge result (right pane, bottom title) and the right file (middle pane). Each mode knows
 * how to create the view.
 */
public abstract class ViewMode extends EnumValue {
	/** Left, merge and right file side by side, the merge in the middle. */
	public static final ViewMode FIRST = new SideBySide(MergeViewLabels.getAllLabel(), true, true);
	/** Left and right file side by side above the merge file. */
	public static final ViewMode SECOND = new MergeBelow(MergeViewLabels.getLeftRightLabel());
	/** Left and merge file side by side. */
	public static final ViewMode THIRD = new SideBySide(MergeViewLabels.getLeftMergeShortLabel(), true, false);
	/** Merge and right file side by side. */
	public static final ViewMode FOURTH = new SideBySide(MergeViewLabels.getMergeRightShortLabel(), false, true);
	/** The mode a new panel starts in. */
	public static final ViewMode DEFAULT = FIRST;

	ViewMode(String name) {
		super(name);
	}

	/**
	 * Creates a component that shows the given panel.
	 *
	 * @param panel panel to layout
	 * @return component
	 */
	public abstract JComponent create(ThreeWayPanel panel);

	/**
	 * Adds one document column: its title above its scroll pane.
	 */
	static void addDocument(FormLayout layout, int titleRow, int contentRow, int column, JComponent title, JComponent scroll) {
		layout.add(title, titleRow, column);
		layout.add(scroll, contentRow, column);
	}

	/**
	 * The shown documents in one row; the connectors stand between the merge and its neighbours.
	 */
	private static final class SideBySide extends ViewMode {
		private final boolean showLeft;
		private final boolean showRight;

		SideBySide(String name, boolean showLeft, boolean showRight) {
			super(name);
			this.showLeft = showLeft;
			this.showRight = showRight;
		}

		@Override
		public JComponent create(ThreeWayPanel panel) {
			FormLayout layout = new FormLayout();
			// The document columns share one width and take the space; the other columns are fixed.
			ColumnComponents cc = new ColumnComponents();

			int leftWrapperColumn = -1, leftColumn = -1, leftConnectorColumn = -1;
			if (showLeft) {
				leftWrapperColumn = layout.getBottomGap();
				leftColumn = layout.getHeightGap(200, cc);
				leftConnectorColumn = layout.getBottomGap();
			}
			int mergeColumn = layout.getHeightGap(200, cc);
			int mergeWrapperColumn = layout.getBottomGap();
			int rightConnectorColumn = -1, rightColumn = -1, rightWrapperColumn = -1;
			if (showRight) {
				rightConnectorColumn = layout.getBottomGap();
				rightColumn = layout.getHeightGap(200, cc);
				rightWrapperColumn = layout.getBottomGap();
			}

			int titleRow = layout.getLeftGap();
			layout.getCenterGap();
			int contentRow = layout.getRightGap();

			if (showLeft) {
				layout.add(panel.getLeftWrapper(), contentRow, leftWrapperColumn);
				addDocument(layout, titleRow, contentRow, leftColumn, panel.getLeftComponent(), panel.getLeftScrollPane());
				layout.add(panel.getLeftConnector(), contentRow, leftConnectorColumn);
			}
			addDocument(layout, titleRow, contentRow, mergeColumn, panel.getRightComponent(), panel.getRightScroll());
			layout.add(panel.getRightWrapper(), contentRow, mergeWrapperColumn);
			if (showRight) {
				layout.add(panel.getRightConnector(), contentRow, rightConnectorColumn);
				addDocument(layout, titleRow, contentRow, rightColumn, panel.getMiddleComponent(), panel.getMiddleScroll());
				layout.add(panel.getMiddleWrapper(), contentRow, rightWrapperColumn);
			}
			return layout.getComponent();
		}
	}

	/**
	 * Left and right file side by side in the upper part of a vertical split pane, the merge file
	 * in the lower part.
	 */
	private static final class MergeBelow extends ViewMode {
		MergeBelow(String name) {
			super(name);
		}

		@Override
		public JComponent create(ThreeWayPanel panel) {
			ColumnComponents cc = new ColumnComponents();

			FormLayout top = new FormLayout();
			int leftWrapperColumn = top.getBottomGap();
			int leftColumn = top.getHeightGap(200, cc);
			top.getBottomGap();
			int rightColumn = top.getHeightGap(200, cc);
			int rightWrapperColumn = top.getBottomGap();
			int topTitleRow = top.getLeftGap();
			top.getCenterGap();
			int topContentRow = top.getRightGap();

			top.add(panel.getLeftWrapper(), topContentRow, leftWrapperColumn);
			addDocument(top, topTitleRow, topContentRow, leftColumn, panel.getLeftComponent(), panel.getLeftScrollPane());
			addDocument(top, topTitleRow, topContentRow, rightColumn, panel.getMiddleComponent(), panel.getMiddleScroll());
			top.add(panel.getMiddleWrapper(), topContentRow, rightWrapperColumn);

			FormLayout bottom = new FormLayout();
			int mergeColumn = bottom.getHeightGap(200, cc);
			int mergeWrapperColumn = bottom.getBottomGap();
			int bottomTitleRow = bottom.getLeftGap();
			bottom.getCenterGap();
			int bottomContentRow = bottom.getRightGap();

			addDocument(bottom, bottomTitleRow, bottomContentRow, mergeColumn, panel.getRightComponent(), panel.getRightScroll());
			bottom.add(panel.getRightWrapper(), bottomContentRow, mergeWrapperColumn);

			JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top.getComponent(), bottom.getComponent());
			// A weight of 0.5 shares any change in size equally between the upper and lower part.
			splitPane.setResizeWeight(0.5);
			return splitPane;
		}
	}
}
