/*
 * Builds a two-sided file view: a left and a right document viewport sharing one Session2, each
 * with a scrollbar overlay, stacked in one form with a ruler panel between them. A separate status
 * label panel is registered alongside the form in a keyed panel. selectFileLater defers a
 * DeferredSetter to the event dispatch thread. Given a model, applySelection loads both sides'
 * documents and enabled flags. It then either shows the "No file selected." status or moves the
 * focused viewport's selection forward or backward. mySelected records whether the last applied
 * model was a real one.
 */
package norterex;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 * Shows the left and right side of the selected file, or a status message
 * when no file is selected or an error occurred.
 */
public final class DualFileView {

	/**
	 * Identity-only keys for the two components held in myPanel: the viewport form is registered
	 * under EMPTY_STATE_MARK and the status panel under SELECTED_STATE_MARK.
	 */
	private static final Object EMPTY_STATE_MARK = new Object();
	private static final Object SELECTED_STATE_MARK = new Object();

	private final ScrollBarOverlay myLeftScrollbarPanel;
	private final ScrollBarOverlay myRightScrollbarPanel;
	private final ChangeAwareRulerPanel myDiffScrollPanel;
	/**
	 * Shared placeholder model; applySelection maps null to it and detects the no-selection case
	 * by comparing against it by reference.
	 */
	private final DualTreeModel myEmptyState;

	private final DocumentViewport myLeftTextWrapper;
	private final DocumentViewport myRightTextWrapper;

	private final SelectionActionBinder myActions;
	private final FocusGroup mySelectionModel;

	private final ColumnComponents myTopGap;
	private final ColumnComponents myBottomGap;
	private final ColumnComponents myMiddleGap;

	private final KeyedComponentPanel myPanel;

	private final JLabel myStatus;

	/**
	 * Set to true by applySelection for a real model and to false for null or the empty model;
	 * read through isSelected.
	 */
	private boolean mySelected;

	/**
	 * Two Branch2 sides built with true and false, all four boolean flags false and two empty
	 * CharRows.
	 */
	public static DualTreeModel createEmptyState(ColorScheme3 c) {
		return new DualTreeModel(
			  new Branch2(true, c),
			  new Branch2(false, c),
			  false, false, false, false,
			  new CharRows(),
			  new CharRows());

	}

	public DualFileView(GitContext gs, TextSettings settings) {
		Session2 session = new Session2(gs, settings.getFontSettings(), settings.getColorSettings());

		myEmptyState = createEmptyState(settings.getColorSettings());

		myTopGap = new ColumnComponents();
		myBottomGap = new ColumnComponents();
		myMiddleGap = new ColumnComponents();

		myLeftTextWrapper = DocumentViewport.createPlain(session, settings.getActionSettings());
		// Both text views start disabled; applySelection later enables each one from the model's
		// flags.
		myLeftTextWrapper.getTextView().setEnabled(false);
		myLeftScrollbarPanel = new ScrollBarOverlay(myLeftTextWrapper);

		myRightTextWrapper = DocumentViewport.createBordered(session, settings.getActionSettings());
		myRightTextWrapper.getTextView().setEnabled(false);
		myRightScrollbarPanel = new ScrollBarOverlay(myRightTextWrapper);

		// Tracks which of the two viewports holds the selection; applySelection falls back to the
		// right viewport when none does.
		mySelectionModel = new FocusGroup(myLeftTextWrapper, myRightTextWrapper);

		myDiffScrollPanel = new ChangeAwareRulerPanel(myLeftTextWrapper, myRightTextWrapper, settings.getActionSettings());
		myActions = SelectionActionBinder.create(new LocationResolver(), mySelectionModel);

		myPanel = new KeyedComponentPanel();

		RepoHolder m = NodeResolverFactory.of(mySelectionModel);

		new ScrollSyncListener(m);
		MouseWheelZoomer.install(myDiffScrollPanel, mySelectionModel);

		FormLayout formLayout = createLayout();

		// All five components go in column 0: row 0 left overlay, row 1 left scroll pane, row 2
		// (bottom - 1) ruler panel, row 3 (bottom) right scroll pane, row 4 (top + 4) right
		// overlay.
		int top = 0;
		int bottom = 3;

		formLayout.getRightGap();

		formLayout.add(myLeftScrollbarPanel, 0, top);
		formLayout.add(myLeftTextWrapper.getScrollPane(), 0, top + 1);
		formLayout.add(myDiffScrollPanel, 0, bottom - 1);
		formLayout.add(myRightTextWrapper.getScrollPane(), 0, bottom);
		formLayout.add(myRightScrollbarPanel, 0, top + 4);

		// Both scroll panes get the same bounds, 150x100 minimum and 250x150 maximum, so neither
		// side can outgrow the other.
		Dimension min = new Dimension(150, 100);
		Dimension max = new Dimension(250, 150);

		UiUtils.setSizes(myLeftTextWrapper.getScrollPane(), min, max);
		UiUtils.setSizes(myRightTextWrapper.getScrollPane(), min, max);

		myPanel.add(formLayout.getComponent(), EMPTY_STATE_MARK);

		myStatus = new JLabel();
		// A 3-pixel left inset keeps the status icon and text off the panel edge.
		myStatus.setBorder(new EmptyBorder(0, 3, 0, 0));

		FormBuilder statusPanel = new FormBuilder();
		statusPanel.getHeightGap();
		statusPanel.getRightGap();
		statusPanel.add(myStatus, 0, 0);

		myPanel.add(statusPanel.getComponent(), SELECTED_STATE_MARK);
		myPanel.remove(EMPTY_STATE_MARK);
	}

	public boolean isSelected() {
		return mySelected;
	}

	public void showError(Throwable e) {
		// The view is reset through the deferred path with an empty model and no step; the error
		// text and failure icon are set directly.
		selectFileLater(null, null);

		myPanel.remove(SELECTED_STATE_MARK);

		myStatus.setText("Error: " + e.getMessage());
		myStatus.setIcon(Icons2.getOutputFailureIcon());
	}

	public SelectionActionBinder getLayout() {
		return myActions;
	}

	public Set getComponents() {
		// Builds a new set on each call from the eight components, so changes to it do not reach
		// the view.
		return new HashSet(Arrays.asList(new JComponent[] {
			myLeftTextWrapper.getScrollPane(),
			myLeftTextWrapper.getTextView(),
			myRightTextWrapper.getScrollPane(),
			myRightTextWrapper.getTextView(),
			myLeftScrollbarPanel,
			myRightScrollbarPanel,
			myDiffScrollPanel,
			myStatus
		}));
	}

	/**
	 * A null model means no file is selected; doStepForward null means no step, true steps forward
	 * and false steps backward.
	 */
	public void selectFileLater(DualTreeModel mk, Boolean doStepForward) {
		EdtUtil.runOnEdt(new DeferredSetter(this, mk, doStepForward));
	}

	public JComponent getComponent() {
		JComponent ret = myPanel.getPanel();
		// The 3-pixel bottom border is set again on every call.
		ret.setBorder(new EmptyBorder(0, 0, 3, 0));
		return ret;
	}

	public void clearCaches() {
		myLeftTextWrapper.getTextView().reset();
		myRightTextWrapper.getTextView().reset();
	}

	final void applySelection(DualTreeModel mk, Boolean doStepForward) {
		// Null and the shared empty model are handled alike: both switch to myEmptyState, clear
		// mySelected and remove the SELECTED_STATE_MARK component. Any other model sets mySelected
		// and removes the EMPTY_STATE_MARK component.
		if (mk == null || mk == myEmptyState) {
			mk = myEmptyState;
			mySelected = false;
			myPanel.remove(SELECTED_STATE_MARK);
		} else {
			mySelected = true;
			myPanel.remove(EMPTY_STATE_MARK);
		}

		myLeftTextWrapper.setDocument(mk.getLeftSide());
		myLeftTextWrapper.getTextView().setEnabled(mk.isLeftEnabled());

		myRightTextWrapper.setDocument(mk.getRightSide());
		myRightTextWrapper.getTextView().setEnabled(mk.isRightEnabled());


		// A step happens only for a real model with a non-null direction. For example,
		// Boolean.FALSE calls selectPrevious on the focused viewport, or on the right viewport if
		// neither had focus.
		if (mk == myEmptyState) {
			myStatus.setText("No file selected.");
			myStatus.setIcon(Icons2.getOutputWarningIcon());
		} else if (doStepForward == null) {
			// nothing to step to
		} else {
			if (mySelectionModel.getSelection() == null) {
				mySelectionModel.setSelection(myRightTextWrapper);
			}

			DocumentViewport sw = mySelectionModel.getSelection();

			if (doStepForward) {
				SelectionHelper.selectNext(sw, false);
			} else {
				SelectionHelper.selectPrevious(sw, false);
			}
		}
	}

	/**
	 * Makes five gap calls: getTopGap at index 0 with myTopGap, myMiddleGap and myTopGap again,
	 * and getHeightGap at index 1 with myBottomGap twice.
	 */
	private FormLayout createLayout() {
		FormLayout l = new FormLayout();

		l.getTopGap(0, myTopGap);
		l.getHeightGap(1, myBottomGap);
		l.getTopGap(0, myMiddleGap);
		l.getHeightGap(1, myBottomGap);
		l.getTopGap(0, myTopGap);

		return l;
	}
}
