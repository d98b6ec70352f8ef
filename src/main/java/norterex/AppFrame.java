package norterex;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Base frame that builds its content and menu bar when shown and can bind its bounds to a stored
 * layout.
 */
public abstract class AppFrame extends RememberedFrame {

  //######################################################################################################################
  // Fields
  //
  private final WindowManager2 session;
  private WindowBounds layoutStore;
  private boolean shown;
  WindowMenuBuilder updater;
  // created lazily
  private ParentWindow menuHelper;

  //######################################################################################################################
  // Constructor
  //
  protected AppFrame(WindowManager2 session) {
    // The session is required, since title changes and opening rebuild its menus.
    this.session = Checks.notNull(session);

    addWindowListener(new WindowRefresher(this));
    setIconImage(Dialogs.getImage());
  }

  @Override
  public final synchronized void setIconImage(Image image) {
    super.setIconImage(image);
  }

  @Override
  public void addNotify() {
    super.addNotify();

    // Bounds are bound only when a store was registered before the frame was shown.
    if (layoutStore != null) {
      Rectangle bounds = initialBounds(this.getDefaultSize(), this);
      bindBounds(layoutStore, bounds);
    }
    // From here on registerBounds fails, so the store has to be set before addNotify.
    shown = true;

    // Fixes the size to the preferred size computed once the peer exists.
    setFixedSize(getPreferredSize());
  }

  /**
   * @see java.awt.Frame#setTitle(String)
   */
  @Override
  public void setTitle(String pTitle) {
    super.setTitle(pTitle);
    // Menus list window titles, so every title change rebuilds them.
    session.rebuildMenus();
  }

    /**
   * @see RememberedFrame#onShow()
   */
  @Override
  protected void onShow() {
    // The content pane and menu bar are built on every show, from the subclass factories.
    FormLayout layout = new FormLayout();
    this.layoutContent(layout);
    this.setContentPane(layout.getComponent());

    this.setJMenuBar(this.createMenuBar());
  }

  /**
   * @see RememberedFrame#onDispose()
   */
  @Override
  protected void onDispose() {
    super.onDispose();
    // updater has to be set before dispose, since it is used here without a null check.
    updater.clear();
  }

  protected Dimension getDefaultSize() {
    return getPreferredSize();
  }

  //######################################################################################################################
  // Methods
  //

  /**
   * Sets the {@link WindowBounds} to which the {@link Rectangle} of the
   * window is bound. May only be called before the window is shown.
   *
   * @param pStore
   */
  public final void registerBounds(WindowBounds pStore) {
    // Fails once addNotify has run, because the bounds are only bound in addNotify.
    Checks.check(!shown);
    layoutStore = pStore;
  }

  /**
   * Returns, if the window has been shown, i.e. if {@link #addNotify()}
   * has been called.
   *
   * @return <code>true</code> if {@link #addNotify()} has been called
   */
  public boolean isShown() {
    return shown;
  }

  /**
   * @return The {@link WindowManager2} to which the window belongs.
   */
  public WindowManager2 getSession() {
    return session;
  }

  /**
   * Lays out the content of the window (i.e. all contents
   * except the menu bar) using the specified {@link FormLayout}.
   *
   * @param pLayout
   */
  protected void layoutContent(FormLayout pLayout) {
    JComponent toolbar = this.createToolbar();
    JComponent mainComponent = this.createMainComponent();

    pLayout.getHeightGap();

    if (toolbar != null) {
      pLayout.add(toolbar, pLayout.getLeftGap(), 0);

      // The extra gap goes only between a toolbar and a plain borderless JPanel, and not under the
      // Apple look and feel. mainComponent must not be null here.
      if (!Platform2.isAppleLookAndFeel() && mainComponent.getClass() == JPanel.class && mainComponent.getBorder() == null) {
        pLayout.getWidthGap();
      }
    }

    pLayout.add(mainComponent, pLayout.getRightGap(), 0);
  }

  /**
   * Creates the {@link JComponent} that contains the main content
   * of the window.
   *
   * @return The main component
   */
  protected abstract JComponent createMainComponent();

  /**
   * Creates the menu bar to be used in the frame.
   *
   * @return the menu bar to be used
   */
  protected abstract JMenuBar createMenuBar();

  /**
   * Creates the (optional) toolbar for the window.
   *
   * @return The toolbar
   */
  protected abstract JComponent createToolbar();

  public MenuContributor2 createCloseHandler() {
    return new WindowMenuBinder(this);
  }

  /**
   * Returns the {@link ParentWindow} instance that is used by this window.
   *
   * @return The {@link ParentWindow} instance belonging to the window
   */
  public final ParentWindow getMenuHelper() {
    // Created on first use and then reused for the life of the frame.
    if (menuHelper == null) {
      menuHelper = WindowManager.instance.createFrameContext(this);
    }

    return menuHelper;
  }

  
  void unregisterBounds() {
    // Does nothing until an updater has been assigned.
    if (updater == null) {
      return;
    }

    updater.rebuild();
  }

  //-####################################################################################################################
  // Implementation of abstract methods
  //

  public abstract ManagedWindow createContent();

  void rebuildMenus() {
    session.rebuildMenus();
  }
}
