package norterex;

import java.awt.Dimension;
import java.awt.Window;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Contains three document panes and the connectors between them.
 *
 */
public final class ThreeWayPanel implements RepoHolder, Callback4 {
	/** The registered listeners. */
	private final Set listeners = new HashSet();

	/** The content panel. */
	private final BorderPanel layout = new BorderPanel();

	/** The left pane and component. */
	private final DocumentViewport leftPane;
	private final JComponent leftComponent;
	private final ScrollBarOverlay leftWrapper;

	/** The middle pane and component. */
	private final DocumentViewport middlePane;
	private final JComponent middleComponent;
	private final ScrollBarOverlay middleWrapper;

	/** The right pane and component. */
	private final DocumentViewport rightPane;
	private final JComponent rightComponent;
	private final ScrollBarOverlay rightWrapper;

	/** The connectors between panes. */
	private final DiffPanel2 leftConnector;
	private final DiffPanel2 rightConnector;

	/** The group for synchronizing scrolling of the three documents. */
	private final FocusGroup scrollSync;

	/** The timer that triggers refreshes. */
	private final DocumentWatcher repaintTimer;

	/** The merge settings. */
	private final MergeSettings settings;

	/** The context. */
	private final Checkable context;

	/** The key binder. */
	private final ScrollSyncListener keyBinder;

	/** The current view state. */
	private FieldGroup currentState;

	/** The current mode. */
	private ViewMode currentMode;

	/**
	 * Constructs the three-way panel.
	 *
	 * @param leftTitle the title for the left component
	 * @param middleTitle the title for the middle component
	 * @param rightTitle the title for the right component
	 * @param factory the merge settings
	 * @param pool the process environment
	 * @param cs the color scheme
	 * @param flags the status flags
	 * @param context the context under which this panel is added
	 * @throws NullPointerException if factory or context is <code>null</code>
	 */
	public ThreeWayPanel(JComponent leftTitle, JComponent middleTitle, JComponent rightTitle, MergeSettings factory, ProcessEnv pool, ColorScheme2 cs, StatusFlags flags, Checkable context) {
		// Both are checked first so a null fails before any pane is built.
		this.settings = Checks.notNull(factory);
		this.context = Checks.notNull(context);

		// All three panes share one session so settings, process environment and colors match.
		Session2 session = new Session2(factory.getSettingsOrCreate().getTextSettings(), pool, cs);

		// Only the left pane is plain; middle and right are bordered.
		leftPane = DocumentViewport.createPlain(session, flags);
		leftWrapper = new ScrollBarOverlay(leftPane);
		leftComponent = leftTitle;

		middlePane = DocumentViewport.createBordered(session, flags);
		middleWrapper = new ScrollBarOverlay(middlePane);
		middleComponent = middleTitle;

		rightPane = DocumentViewport.createBordered(session, flags);
		rightWrapper = new ScrollBarOverlay(rightPane);
		rightComponent = rightTitle;

		// Scrolling of all three panes is kept in step by this group.
		scrollSync = new FocusGroup(leftPane, middlePane, rightPane);

		// Both connectors attach to the right pane: left-to-right and middle-to-right.
		leftConnector = new DiffPanel2(leftPane, rightPane, true, context);
		rightConnector = new DiffPanel2(middlePane, rightPane, false, context);

		keyBinder = new ScrollSyncListener(this);

		leftPane.getTextView().setup();
		middlePane.getTextView().setup();
		rightPane.getTextView().setup();
		// All panes get the same fixed size so the side-by-side layout stays aligned.
		UiUtils.setFixedSize(leftPane.getScrollPane(), new Dimension(250, 200));
		UiUtils.setFixedSize(middlePane.getScrollPane(), new Dimension(250, 200));
		UiUtils.setFixedSize(rightPane.getScrollPane(), new Dimension(250, 200));

		// Refreshes are batched every 250 ms; invoke stops the timer once views are synced.
		repaintTimer = new DocumentWatcher(this, 250);

		/* Install the initial mode. */
		setMode(ViewMode.DEFAULT);
	}

	/**
	 * Sync each views view state.
	 *
	 * @see Callback4#invoke()
	 */
	public void invoke() {
		// Each view syncs its state; the timer then stops until it is restarted.
		leftPane.getTextView().refresh();
		middlePane.getTextView().refresh();
		rightPane.getTextView().refresh();
		repaintTimer.stop();
	}

	/**
	 * @return the scrollSync
	 */
	public FocusGroup getToolbar() { return scrollSync; }

	/**
	 * Locates the model pair in a the selected pane.
	 *
	 * @param viewport the pane to search
	 * @param node the model pair or item to locate
	 * @return the side pair of section items representing the node (might be <code>null</code>)
	 * @throws NullPointerException if pane or node is <code>null</code>
	 * @throws ClassCastException if node is neither a {@link ModelPair} nor a {@link ModelItem}
	 */
	public SidePair locateDiff(DocumentViewport viewport, ModelNode node) {
		ModelPair pair;
		if (node instanceof ModelPair) {
			pair = (ModelPair) node;
		} else {
			pair = ((ModelValue) node).getPartner();
		}

		// A node without a pair cannot be located and yields null.
		if (pair == null) return null;

		Document2 document = viewport.getDocument();

		// Any pane other than left and middle locates the whole pair, not one side.
		if (viewport != leftPane && viewport != middlePane)
			return Finder.findNextFromSelection(document, pair);

		// Left uses the pair's first item and middle its second; a missing side yields null.
		ModelValue item = viewport == leftPane ? pair.getFirst() : pair.getSecond();
		return item != null ? Finder.findNextFromSelection(document, item) : null;
	}

	/**
	 * @return the leftPane
	 */
	public DocumentViewport getLeftPane() { return leftPane; }

	/**
	 * @return the leftEditor
	 */
	public Context3 getLeftEditor() { return leftPane.getTextView(); }

	/**
	 * @return the middlePane
	 */
	public DocumentViewport getMiddlePane() { return middlePane; }

	/**
	 * @return the rightPane
	 */
	public DocumentViewport getRightPane() { return rightPane; }

	/**
	 * @return the rightEditor
	 */
	public Context3 getRightEditor() { return rightPane.getTextView(); }

	/*
	 * Returns the content panel.
	 *
	 * @return the panel
	 */
	public JComponent getContentPanel() {
		return layout;
	}

	/**
	 * Lays out and installs a different mode.
	 *
	 * @param mode the mode to create and install
	 */
	public void setMode(ViewMode mode) {
		this.currentMode = mode;

		// The previous mode's layout is discarded entirely before the new one is added.
		layout.removeAll();
		layout.addCenter(mode.create(this));
		layout.revalidate();

		// The window repaint only applies once the panel is shown inside a window.
		Window window = UiUtils.windowOf(layout);
		if (window != null) window.repaint();

		// Listeners are told after the layout has changed.
		for (Iterator i=listeners.iterator(); i.hasNext();)
			((ViewModeToggle) i.next()).onModeChanged(mode);
	}

	/**
	 * Returns the left scroll pane.
	 *
	 * @return the scroll pane
	 */
	public JScrollPane getLeftScrollPane() {
		return leftPane.getScrollPane();
	}

	/**
	 * @return the context
	 */
	public Checkable getContext() { return context; }

	/**
	 * @return the leftComponent
	 */
	public JComponent getLeftComponent() { return leftComponent; }

	/**
	 * @return the middleComponent
	 */
	public JComponent getMiddleComponent() { return middleComponent; }

	/**
	 * @return the leftWrapper
	 */
	public JComponent getLeftWrapper() { return leftWrapper; }

	/**
	 * @return the middleWrapper
	 */
	public JComponent getMiddleWrapper() { return middleWrapper; }

	/**
	 * @return the rightComponent
	 */
	public JComponent getRightComponent() { return rightComponent; }

	/**
	 * @return the middleScroll
	 */
	public JComponent getMiddleScroll() { return middlePane.getScrollPane(); }

	/**
	 * @return the rightScroll
	 */
	public JComponent getRightScroll() { return rightPane.getScrollPane(); }

	/**
	 * @return the rightWrapper
	 */
	public JComponent getRightWrapper() { return rightWrapper; }

	/**
	 * @return the leftConnector
	 */
	public JComponent getLeftConnector() { return leftConnector; }

	/**
	 * @return the rightConnector
	 */
	public JComponent getRightConnector() { return rightConnector; }

	/**
	 * Shows a view state.
	 *
	 * @param state the view to show
	 * @param listener the listener to use
	 * @param callback the callback to execute in EDT
	 */
	public void setState(FieldGroup state, ResultListener listener, Runnable callback) {
		// Must run on the event dispatch thread because it swaps documents in Swing panes.
		EdtUtil.assertEdt();

		// Documents are set before the refresh controller, so it works on the new state.
		leftPane.setDocument(state.getFirstField());
		middlePane.setDocument(state.getSecondField());
		rightPane.setDocument(state.getThirdField());

		currentState = state;
		repaintTimer.setListener(new RefreshController(state, listener, settings, new CallbackRunnable(scrollSync, callback)));
	}

	/**
	 * Registers the mode toggle.
	 *
	 * @param toggle the toggle
	 */
	public void addListener(ViewModeToggle toggle) {
		Checks.notNull(toggle);
		listeners.add(toggle);
		// The toggle is told the current mode at once so it starts in sync.
		toggle.onModeChanged(currentMode);
	}

	/**
	 * Locates the model pair in a the selected pane.
	 *
	 * @param pane the pane to search
	 * @param row the row to locate
	 * @return the side pair of section items representing the node (might be <code>null</code>)
	 */
	public SidePair createView(DocumentViewport pane, Row2 row) {
		// The row is cast to ModelNode; a row that is not one throws ClassCastException.
		return locateDiff(pane, (ModelNode) row);
	}
}
