/*
 * Dialog window that shows a DiffPanel beside a FilterPanel. open builds the window, has the diff
 * panel load its content from the given opener and provider, then shows it. onShow sets the title,
 * installs the filter and menu bindings and registers with the frame observer; onDeactivate
 * removes the observer and the menu binding again. onStarted, onFailure and onFinished refresh the
 * target, report I/O errors, and mark the title as modified.
 */
package norterex;

import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RepositoryWindow extends DialogContent implements Repository2, Callback6 {
  /**
   * Passed along with I/O errors in onFailure when they are reported.
   */
  @NotNull
  private static final TraceLogger OPEN_COMMAND = ServiceLocator.find("smartsvn.command.open");

  public static void open(@NotNull StreamOpener streamOpener,
                          @NotNull StreamProvider streamProvider,
                          @NotNull final String title,
                          @Nullable RepositoryLocation target,
                          @NotNull RepositoryAction callback,
                          @NotNull TextSettings settings,
                          @NotNull GitContext context,
                          @Nullable Listener2 visibilityListener,
                          @NotNull BindingRegistry repoState,
                          @NotNull AcceleratorSettings config,
                          @NotNull WindowBounds windowBounds,
                          @Nullable Resolver resolver,
                          @NotNull ActionContext2 repository, @NotNull FrameObserver observer) throws IOException {
    final RepositoryWindow frame =
        new RepositoryWindow(title, target, settings, context, callback, repoState, config, repository, observer);

    Checks.notNull(streamOpener);

    // An IOException from loading leaves open before show runs, so no window is displayed.
    frame.actions.load(streamOpener, streamProvider, visibilityListener);

    show(frame, windowBounds, resolver);
  }

  @NotNull
  private final ErrorDisplayHandler viewModel;
  @NotNull
  private final FilterPanel actionMap;
  @NotNull
  private final ActionContext2 repository;
  @NotNull
  private final BindingRegistry repoState;
  @NotNull
  private final AcceleratorSettings config;
  @NotNull
  private final String title;
  @Nullable
  private final RepositoryLocation target;
  @Nullable
  private final RepositoryAction callback;
  @NotNull
  private final DiffPanel actions;
  @NotNull
  private final FrameObserver observer;

  /**
   * Set only between onShow and onDeactivate; createMenuBar dereferences it, so it depends on
   * onShow having run first.
   */
  @Nullable
  private EditorActionBinding menus;

  private RepositoryWindow(@NotNull String title,
                           @Nullable RepositoryLocation target,
                           @NotNull TextSettings settings,
                           @NotNull GitContext context,
                           @Nullable RepositoryAction callback,
                           @NotNull BindingRegistry repoState,
                           @NotNull AcceleratorSettings config,
                           @NotNull ActionContext2 repository, @NotNull FrameObserver observer) {
    super(null);
    // getContext returns the displayer, so this call must come after super(null).
    this.viewModel = new ErrorDisplayHandler(getContext());
    this.actionMap = new FilterPanel();
    this.title = title;
    this.repository = repository;
    this.observer = observer;
    this.actions = new DiffPanel(this, context, settings.getFontSettings(), settings.getColorSettings(), settings.getActionSettings(), getContext());
    this.repoState = repoState;
    this.config = config;
    this.target = target;
    this.callback = callback;
  }

  public void onStarted() {
    // Target and callback are both optional; the refresh runs only when both were supplied.
    if ((target != null) && (callback != null)) {
      try {
        callback.refresh(target);
      }
      catch (ProgramException e) {
      }
    }
  }

  public void onFailure(@NotNull IOException e) {
    ErrorReports.reportIoError(e, getContext(), OPEN_COMMAND);
  }

  public void onFinished(boolean dirty) {
    // Returns early when the window is not attached, so no title is set on a detached dialog.
    if (!isAttached()) return;

    applyTitle(dirty, getDialog());
  }

  public ParentWindow getContext() {return getDisplayer();}

  @Nullable
  @Override
  public JComponent createFooter() {
    return null;
  }

  @NotNull
  @Override
  public JComponent createComponent() {
    final FormLayout innerComp = new FormLayout();

    innerComp.getBottomGap();
    innerComp.getRightGap();
    innerComp.getWidthGap();
    innerComp.getLeftGap();

    // The diff panel sits in column 0 and the filter panel in column 2 of the first row.
    innerComp.add(actions.getComponent(), 0, 0);
    innerComp.add(actionMap.getComponent(), 2, 0);

    return innerComp.getComponent();
  }

  @Nullable
  @Override
  public JMenuBar createMenuBar() {
    return menus.createMenuBar(getDialog());
  }

  @NotNull
  public EventHandler2 getSettings() {return viewModel;}

  @NotNull
  public ActionContext2 getFilter() {return repository;}

  public void execute() {
    actions.getView().getEditor().getTextView().refresh();
  }

  @Override
  public boolean canClose(boolean close) {
    // The argument is ignored; the window can close only once the diff panel reports that it is
    // loaded.
    return (actions.isLoaded());
  }

  @Override
  protected void onShow() {
    @NotNull final AppFrame component = getDialog();

    // The title starts unmodified every time the window is shown.
    applyTitle(false, component);

    actionMap.install(actions);
    MenuTooltipListener.install(component, actionMap);

    menus = new EditorActionBinding(component, actions, repoState, config);
    menus.register();

    super.onShow();

    // The observer is registered last, after the menus and the base class show logic are ready.
    observer.addFrameListener(this);
  }

  @Override
  protected void onDeactivate() {
    // Unregistering mirrors onShow: observer first, then the menu binding, which is dropped so a
    // later onShow creates a fresh one.
    observer.removeFrameListener(this);

    menus.unregister();
    menus = null;

    super.onDeactivate();
  }

  private void applyTitle(boolean dirty, @NotNull RememberedFrame component) {
    component.setWindowModified(dirty);
    // A dirty window gets a leading asterisk, for example title Repo becomes *Repo, along with the
    // modified flag.
    component.setTitle(!dirty ? title : '*' + title);
  }
}
