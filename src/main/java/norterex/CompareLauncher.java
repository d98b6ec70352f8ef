/*
 * Deferred task that opens a compare window for two repository contexts with the given settings,
 * key bindings and bounds, holding all inputs in final fields until run is called.
 */
package norterex;

final class CompareLauncher implements Runnable {

  final AppFrame frame;
  final String title;
  final RepositoryContext6 left;
  final RepositoryContext6 right;
  final boolean editable;
  final CompareSettings3 settings;
  final TextSettings textSettings;
  final BindingRegistry conflictSolverKeys;
  final ActionDecorator compareKeys;
  final FrameObserver compareCloser;
  final WindowBounds compareBounds;

  CompareLauncher(
    AppFrame frame, String title,
    RepositoryContext6 left, RepositoryContext6 right, boolean editable,
    CompareSettings3 settings,
    TextSettings textSettings, BindingRegistry conflictSolverKeys,
    ActionDecorator compareKeys, FrameObserver compareCloser, WindowBounds compareBounds)
  {
    this.frame = frame;
    this.title = title;
    this.left = left;
    this.right = right;
    this.editable = editable;
    this.settings = settings;
    this.textSettings = textSettings;
    this.conflictSolverKeys = conflictSolverKeys;
    this.compareKeys = compareKeys;
    this.compareCloser = compareCloser;
    this.compareBounds = compareBounds;
  }

  public void run() {
    // Nothing is opened for a frame that was disposed before this ran.
    if (frame.isShown() && !frame.isDisplayable()) {
      return;
    }

    // open a new compare frame
    DialogContent factory = new FrameOpener(title, left, right,
                                              frame.getMenuHelper(), editable, settings, textSettings, conflictSolverKeys, compareKeys, compareCloser);
    // The new frame is resolved by a panel factory tied to the close veto of the parent frame's
    // content, then takes the stored compare bounds before it is shown.
    ManagedWindow content = frame.createContent();
    Resolver panelFactory = FactoryPanel.createFactory(content.getCloseVeto());
    AppFrame appFrame = panelFactory.resolve(factory);
    appFrame.registerBounds(compareBounds);
    appFrame.setVisible(true);
  }
}
