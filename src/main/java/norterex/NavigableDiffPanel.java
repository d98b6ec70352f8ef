package norterex;

import javax.swing.JComponent;

import com.miratra.q.core.log.util.QGlobalExceptionHandler;

/**
 * Docked panel that shows one element at a time compared in a two-sided compare panel. The
 * comparison runs on the panel's own queue, and a new request cancels the one still pending. The
 * next and previous actions step through the changes of the shown element and then on to the
 * element the subclass finds in that direction.
 */
public abstract class NavigableDiffPanel implements Callback6, Callback4, Repository, ProjectOptions,
    CompareCallback {
  private static final String TITLE = "Changes";

  private final CachedLoader settings;
  private final ParentWindow contentContext;
  private final ResultFactory lastRevision;
  private final CompareContext compareContext;
  private final DiffBackgroundColors colors;
  private final MergePanel diffPanel;
  private final ProjectState diffView;
  private final EventForwarder loadTracker;
  private final ListenerSupport changeSupport = new ListenerSupport() {
  };
  private final TaskQueueThread queue = new TaskQueueThread("Changes-Compare");
  private final ToolBarBuilder2 toolsItems = ToolBarBuilder2.create("changes", false);
  private final TitledPanelModel panel;
  private Object currentElement;

  /**
   * The compare settings are stored through their own loader, so that the toggles and the
   * settings dialog of this panel save them.
   */
  protected NavigableDiffPanel(CompareSettings3 context, TextSettings senderFetcher, ParentWindow contentContext,
                               ResultFactory lastRevision, CompareContext compareContext) {
    this.settings = CompareSettings3.createController(context);
    this.contentContext = Checks.notNull(contentContext);
    this.lastRevision = Checks.notNull(lastRevision);
    this.compareContext = Checks.notNull(compareContext);
    this.colors = senderFetcher.getColorSettings();
    this.diffPanel = new MergePanel(new PlaceholderLabel(), new PlaceholderLabel(), (CompareSettings3) settings.load(),
        senderFetcher.getFontSettings(), senderFetcher.getColorSettings(), senderFetcher.getActionSettings(),
        senderFetcher.getActionSettings());
    // The view state is disabled while a comparison loads, which the refresh action shows.
    this.diffView = new ProjectState(this, this, contentContext);
    this.loadTracker = new EventForwarder(diffView);
    final JComponent component = diffPanel.getContentPanel();
    this.panel = new TitledPanelModel(TITLE, component, new ComponentGroup("changes", component), toolsItems);
  }

  /**
   * The request that compares the given element.
   */
  protected abstract CheckoutSource createRequest(Object element);

  protected abstract String titleFor(Object element);

  /**
   * Finds, and selects, the element in the given direction from the current one, or null when
   * there is none.
   */
  public abstract Object getElementAt(int offset);

  public final TitledPanelModel getPanel() {
    return panel;
  }

  public final ToolBarBuilder2 getToolsItems() {
    return toolsItems;
  }

  public final ProjectState getDiffView() {
    return diffView;
  }

  public final Target getChangeSupport() {
    return changeSupport;
  }

  public final Object getCurrent() {
    return currentElement;
  }

  public final Object getCurrentElement() {
    return currentElement;
  }

  /**
   * Shows the element, or nothing for null. The same element is compared again only when reload
   * is set.
   */
  public final void setCurrentElement(Object element, boolean reload) {
    if (element == currentElement && !reload) {
      return;
    }
    currentElement = element;
    changeSupport.refresh();
    reloadContent();
  }

  /**
   * Compares the current element again; without one, the panel shows nothing.
   */
  public final void reloadContent() {
    if (currentElement == null) {
      reset();
      return;
    }
    showRequest(Boolean.FALSE, createRequest(currentElement));
  }

  /**
   * Queues the comparison; the flag is handed back with its result.
   */
  protected final void showRequest(Boolean flag, CheckoutSource request) {
    panel.setTitle(currentElement != null ? titleFor(currentElement) : TITLE);
    queue.enqueue(new CompareTask(request, lastRevision, this, compareContext, (CompareSettings3) settings.load(),
        loadTracker, flag, diffView));
  }

  /**
   * Cancels the comparison still pending for the current element and shows two empty sides.
   */
  public final void reset() {
    queue.cancelFor(this);
    panel.setTitle(TITLE);
    diffPanel.setDiffState(new DualTreeModel(new Branch2(true, colors), new Branch2(false, colors), false, false, false,
        false, new CharRows(), new CharRows()));
  }

  /**
   * A null result means the comparison was cancelled; what is shown stays.
   */
  public final void onResult(DualTreeModel result, Boolean flag) {
    if (result != null) {
      diffPanel.setDiffState(result);
    }
  }

  public final void onError(Throwable error) {
    QGlobalExceptionHandler.report(error);
  }

  /**
   * Frame listener: the text settings changed.
   */
  public final void execute() {
    diffPanel.refresh();
  }

  /**
   * A toggled or edited compare setting is stored and the element compared again with it.
   */
  public final void invoke() {
    settings.save();
    reloadContent();
  }

  public final void clearCache() {
    reset();
  }

  public final void reload() {
    reloadContent();
  }

  public final boolean isEnabled() {
    return currentElement != null;
  }

  public final CommandAction createIgnoreCaseAction() {
    return new ToggleSettingAction(this, ((CompareSettings3) settings.load()).getIgnoreCaseChangesFlag());
  }

  public final CommandAction createIgnoreWhitespaceAction() {
    return new ToggleSettingAction(this, ((CompareSettings3) settings.load()).getIgnoreWhitespacesFlag());
  }

  public final CommandAction createNextAction() {
    return new ChangeStepAction(this, diffPanel.getNextDiffAction(), 1, Icons2.getDiffNextIcon());
  }

  public final CommandAction createPreviousAction() {
    return new ChangeStepAction(this, diffPanel.getPrevDiffAction(), -1, Icons2.getDiffPreviousIcon());
  }

  public final CommandAction createRefreshAction() {
    return new RefreshAction3(diffView);
  }

  public final CommandAction createSettingsAction() {
    return DisplayOptionsPanel.createOption(this, settings, contentContext);
  }
}
