/*
 * Document frame that its static create method builds, shows at the services' window bounds and
 * returns. While shown, it is registered as a frame listener on the given FrameObserver, and it
 * unregisters on deactivation. Its Callback6 execute simply calls refresh2.
 */
package norterex;

public final class RepositoryTask extends DocumentFrame implements Callback6 {

  private final FrameObserver listener2;


  public static DocumentFrame create(final String title,
                                     final Services services, final BindingRegistry registry,
                                     final FrameObserver listener, final Resolver dlgReq) {

    RepositoryTask dialog =
      new RepositoryTask(title, services, registry, listener, new DialogDisplayerHolder());
    show(dialog, services.getWindowBounds(), dlgReq);
    return dialog;
  }


  private RepositoryTask(final String title,
                            final Services services, final BindingRegistry registry,
                            final FrameObserver listener, final DialogDisplayerHolder dlgHolder) {

    super(title, services, registry, null, new ErrorDisplayHandler(dlgHolder));
    this.listener2 = listener;
    // The ErrorDisplayHandler received the holder before the superclass constructor ran. The
    // frame's displayer only exists after that call, so the holder is filled now.
    dlgHolder.setDisplayer(getDisplayer());
  }


  public void execute() {
    refresh2();
  }


  @Override
  protected void onShow() {

    super.onShow();
    this.listener2.addFrameListener(this);
  }


  @Override
  protected void onDeactivate() {

    // Registration follows super.onShow, and unregistering precedes super.onDeactivate, so the
    // listener is attached only between the two.
    this.listener2.removeFrameListener(this);
    super.onDeactivate();
  }

}
