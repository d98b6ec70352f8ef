/*
 * Builds a two-pane comparison view: left and right document viewports share one session and are
 * joined by a focus group that drives diff navigation, the ruler navigator, caret tracking and a
 * document watcher. setDiffState loads both sides, sets per-side editability and gives the watcher
 * a RepositoryLoader for the new state. refresh redraws both views and then triggers the watcher
 * directly. setLayout rebuilds the content panel from a PanelLayout and notifies every registered
 * ModeAction, while addListener hands a new action the current layout at once.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Window;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;

public final class MergePanel {
  /**
   * Registered ModeAction objects; being a HashSet, an action added twice is stored once, and
   * notification order is not fixed.
   */
  private final Set listeners = new HashSet();
  private final BorderPanel contentPanel = new BorderPanel();
  final DocumentViewport leftPane;
  private final ScrollBarOverlay leftWrapper;
  final DocumentViewport rightPane;
  private final ScrollBarOverlay rightWrapper;
  private final DocumentWatcher updateScheduler;
  private final SelectionActionBinder diffManager;
  private final CommandAction nextDiffAction;
  private final CommandAction prevDiffAction;
  private final ChangeAwareRulerPanel navigator;
  private final SidedActionBase leftEditorHelper;
  private final SidedActionBase rightEditorHelper;
  final FocusGroup scrollSync;
  private final CompareSettings3 model;
  private final Checkable context;
  private final JComponent leftComponent;
  private final JComponent rightComponent;
  private final RepoHolder caretModel;
  private final ScrollSyncListener caretDelegate;
  /**
   * Stays null until setDiffState is first called, so getDiffState returns null before then.
   */
  private DualTreeModel diffState;
  private PanelLayout layout;

  public MergePanel(JComponent leftComponent, JComponent rightComponent, CompareSettings3 model,
                    ProcessEnv processEnv, ColorScheme2 mergeColorScheme, StatusFlags status,
                    Checkable context) {
    // processEnv and status are not stored; they are checked here and only passed on to the
    // session and the viewports.
    Checks.notNull(processEnv);
    Checks.notNull(status);

    this.leftComponent = Checks.notNull(leftComponent);
    this.rightComponent = Checks.notNull(rightComponent);
    this.model = Checks.notNull(model);
    this.context = Checks.notNull(context);

    final Session2 baseSession = new Session2(model.getTextSettings(), processEnv, mergeColorScheme);
    leftPane = DocumentViewport.createPlain(baseSession, status);
    // Each text view starts disabled; setDiffState later enables each side according to the diff
    // state.
    leftPane.getTextView().setEnabled(false);

    leftWrapper = new ScrollBarOverlay(leftPane);
    leftPane.getTextView().setup();
    UiUtils.setFixedSize(leftPane.getScrollPane(), new Dimension(100, 100));

    rightPane = DocumentViewport.createBordered(baseSession, status);
    rightPane.getTextView().setEnabled(false);

    rightWrapper = new ScrollBarOverlay(rightPane);
    rightPane.getTextView().setup();
    UiUtils.setFixedSize(rightPane.getScrollPane(), new Dimension(100, 100));

    // The popups are crossed: the left view gets the right-apply action and the right view gets
    // the left-apply action.
    leftPane.getTextView().setPopupContributor(new RightApplyAction(this));
    rightPane.getTextView().setPopupContributor(new LeftApplyAction(this));

    scrollSync = new FocusGroup(leftPane, rightPane);
    navigator = new ChangeAwareRulerPanel(leftPane, rightPane, this.context);
    diffManager = SelectionActionBinder.create(new LocationResolver(), scrollSync);
    // Next maps to the binder's second action and previous to its first, so swapping these would
    // reverse navigation.
    nextDiffAction = diffManager.createSecondAction();
    prevDiffAction = diffManager.createFirstAction();

    caretModel = NodeResolverFactory.of(scrollSync);
    caretDelegate = new ScrollSyncListener(caretModel);
    MouseWheelZoomer.install(navigator, scrollSync);

    leftEditorHelper = new SidedActionBase(this, leftPane);
    rightEditorHelper = new SidedActionBase(this, rightPane);

    // setDiffState later gives this watcher a RepositoryLoader bound to the current diff state.
    updateScheduler = new DocumentWatcher(caretModel, 250);
    // The listeners set is still empty here, so no ModeAction is notified by this first call.
    setLayout(PanelLayout.SIDE_BY_SIDE); // invoked at last because it refers to other fields
  }

  /**
   * Returns a model that listens to caret movement, so that other components can listen to diff detection based on line and
   * column.
   *
   * @return source for line and column.
   */
  public RepoHolder getCaretModel() {
    return caretModel;
  }

  public FocusGroup getScrollSync() {
    return scrollSync;
  }

  public DocumentViewport getLeftPane() {
    return leftPane;
  }

  /**
   * Gets the context for left text view.
   *
   * @return context.
   */
  public Context3 getLeftEditor() {
    return leftPane.getTextView();
  }

  public DocumentViewport getRightPane() {
    return rightPane;
  }

  /**
   * Gets the context for right text view.
   *
   * @return context.
   */
  public Context3 getRightEditor() {
    return rightPane.getTextView();
  }

  public ScrollBarOverlay getLeftWrapper() {
    return leftWrapper;
  }

  public ScrollBarOverlay getRightWrapper() {
    return rightWrapper;
  }

  public ChangeAwareRulerPanel getNavigator() {
    return navigator;
  }

  public CommandAction getNextDiffAction() {
    return nextDiffAction;
  }

  public CommandAction getPrevDiffAction() {
    return prevDiffAction;
  }

  /**
   * Returns a helper that provides "commands" for left editor.
   *
   * @return left editor helper.
   */
  public SidedActionBase getLeftEditorHelper() {
    return leftEditorHelper;
  }

  /**
   * Returns a helper that provides "commands" for right editor.
   *
   * @return right editor helper.
   */
  public SidedActionBase getRightEditorHelper() {
    return rightEditorHelper;
  }

  public DualTreeModel getDiffState() {
    return diffState;
  }

  /**
   * Adds a listener to caret movement in any editor.
   *
   * @param listener listener to add.
   */
  public void addCaretListener2(RangeListener listener) {
    // One adapter is shared by both editors, so caret moves in either view reach the same
    // listener; the direct rangeChanged(0, 0) call gives it a starting value before any caret
    // moves.
    CaretPositionListener adapter = new CaretPositionListener(this, listener);
    getLeftEditor().addCaretListener(adapter);
    getRightEditor().addCaretListener(adapter);
    listener.rangeChanged(0, 0);
  }

  /**
   * Gets the model.
   *
   * @return model.
   */
  public CompareSettings3 getModel() {
    return model;
  }

  /**
   * Sets files to merge and resets text views.
   *
   * @param diffState state describing difference.
   */
  public void setDiffState(DualTreeModel diffState) {
    // Null is rejected before any field changes, so a failed call leaves the previous state in
    // place.
    Checks.notNull(diffState);
    this.diffState = diffState;
    // Documents are swapped first, then editability and the diff actions' enabled state follow,
    // and the watcher's loader is replaced last.
    leftPane.setDocument(diffState.getLeftSide());
    rightPane.setDocument(diffState.getRightSide());

    leftPane.getTextView().setEnabled(diffState.isLeftEnabled());
    rightPane.getTextView().setEnabled(diffState.isRightEnabled());

    diffManager.updateEnabledState();
    updateScheduler.setListener(new RepositoryLoader(this, diffState, model));
  }

  public Checkable getContext() {
    return context;
  }

  public void setLayout(PanelLayout layout) {
    this.layout = layout;
    // The old view is removed before the new one from layout.createView is added; the window is
    // null-checked because the panel may not be inside one yet.
    contentPanel.removeAll();
    contentPanel.addCenter(layout.createView(this));
    contentPanel.revalidate();
    Window window = UiUtils.windowOf(contentPanel);
    if (window != null) window.repaint();
    // Listeners are told only after the new view is in place, so they see the rebuilt layout.
    for (Iterator i = listeners.iterator(); i.hasNext();) {
      ModeAction action = (ModeAction)i.next();
      action.onSelected(layout);
    }
  }

  public JComponent getContentPanel() {
    return contentPanel;
  }

  JComponent getLeftComponent() {
    return leftComponent;
  }

  JComponent getRightComponent() {
    return rightComponent;
  }

  public ScrollSyncListener getCaretDelegate() {
    return caretDelegate;
  }

  /**
   * Refresh whole document.
   */
  public void refresh() {
    // Both text views are refreshed first; then the watcher is triggered directly.
    leftPane.getTextView().refresh();
    rightPane.getTextView().refresh();
    updateScheduler.triggerNow();
  }

  public void addListener(ModeAction action) {
    // A null action is rejected before storing; the new action immediately receives the current
    // layout, which the constructor has already set.
    Checks.notNull(action);
    listeners.add(action);
    action.onSelected(layout);
  }
}
