package norterex;

/**
 * Opens a file comparison frame for two sides; meant to run later, so the owning window may be
 * gone by then.
 */
final class OpenWindowRunnable implements Runnable
{
  final AppFrame       window;
  final CompareSide ownerFirst;
  final CompareSide ownerSecond;
  final DiffViewOptions   options;
  final SyncOptions    listener;
  final BindingRegistry session;
  final DiffSettings    settings;
  final DiffSource context;
  final WindowBounds    parentFrame;

  OpenWindowRunnable(
    AppFrame   window,
    CompareSide ownerFirst, CompareSide ownerSecond,
    DiffViewOptions   options,
    SyncOptions    listener,
    BindingRegistry   session,
    DiffSettings    settings,
    DiffSource  context,
    WindowBounds    parentFrame)
  {
    this.window      = window;
    this.ownerFirst  = ownerFirst;
    this.ownerSecond = ownerSecond;
    this.options     = options;
    this.listener    = listener;
    this.session     = session;
    this.settings    = settings;
    this.context     = context;
    this.parentFrame = parentFrame;
  }

  public void run()
  {
    // Nothing is opened for a window that was disposed before this ran.
    if (window.isDisposed())
      return;

    FileComparison dispatcher  = new FileComparison(ownerFirst, ownerSecond, window.getMenuHelper(), options, listener, session, settings, context);
    AppFrame          fileDiffFrame = FactoryPanel.createFactory(window.createContent().getContext()).createFrame(dispatcher);
    // The new frame takes its bounds from the parent frame before being shown.
    fileDiffFrame.registerBounds(parentFrame);
    fileDiffFrame.setVisible(true);
  }
}
