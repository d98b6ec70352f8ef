/*
 * Carries everything needed to open a file-comparison frame. run builds a FileComparison from the
 * captured inputs and resolves a frame through a factory created from the window's close veto. It
 * then registers that frame's bounds against parentFrame and makes the frame visible.
 */
package norterex;

final class OpenWindowRunnable implements Runnable
{
  final AppFrame       window;
  final RepositoryContext6 ownerFirst;
  final RepositoryContext6 ownerSecond;
  final CompareSettings3   options;
  final TextSettings    listener;
  final BindingRegistry session;
  final ActionDecorator    settings;
  final FrameObserver context;
  final WindowBounds    parentFrame;

  OpenWindowRunnable(
    AppFrame   window,
    RepositoryContext6 ownerFirst, RepositoryContext6 ownerSecond,
    CompareSettings3   options,
    TextSettings    listener,
    BindingRegistry   session,
    ActionDecorator    settings,
    FrameObserver  context,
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
    // Returns only when both tests hold: if the window was shown but is no longer displayable,
    // nothing opens; a window that was never shown still proceeds.
    if (window.isShown() && !window.isDisplayable())
      return;

    FileComparison dispatcher  = new FileComparison(ownerFirst, ownerSecond, window.getMenuHelper(), options, listener, session, settings, context);
    AppFrame          fileDiffFrame = FactoryPanel.createFactory(window.createContent().getCloseVeto()).resolve(dispatcher);
    // Bounds are registered before setVisible, so the frame is placed relative to parentFrame when
    // it first appears.
    fileDiffFrame.registerBounds(parentFrame);
    fileDiffFrame.setVisible(true);
  }
}
