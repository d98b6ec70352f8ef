/*
 * Base for Swing dialogs that tracks the chain of shown modal dialogs in one static stack, with
 * the newest at index 0. Subclasses implement buildContent, which setUp calls before attaching the
 * window-close listener. onShown pushes the dialog, and hiding it through setVisible(false) pops
 * it. Root-pane creation and minimum-size handling depend on the detected Java version.
 */
package norterex;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

public abstract class ModalDialogBase extends JDialog implements Refreshable4 {

  /**
   * Modal dialogs currently shown. The most recently shown dialog is at
   * index 0; it is the "current" dialog.
   */
  private static final List modalStack = new ArrayList();

  protected abstract void buildContent();

  /**
   * Returns null when no modal dialog is registered.
   */
  public static ModalDialogBase current() {
    if (modalStack.isEmpty()) return null;
    return (ModalDialogBase)modalStack.get(0);
  }


  protected ModalDialogBase() {
    // Outside release builds, constructing a dialog off the event dispatch thread fails the EDT
    // assertion.
    if (!HashCodes.isReleaseBuild()) EdtUtil.assertEdt();
  }

  protected ModalDialogBase(JDialog parent) {
    super(parent);
    if (!HashCodes.isReleaseBuild()) EdtUtil.assertEdt();
  }

  protected ModalDialogBase(JFrame owner) {
    super(owner);
    if (!HashCodes.isReleaseBuild()) EdtUtil.assertEdt();
  }

  public void refresh() {
    setVisible(false);
  }

  /**
   * Before Java 1.6 a MinSizeRootPane is used, while 1.6 and later apply the minimum size in
   * addNotify instead.
   */
  protected final JRootPane createRootPane() {
    if (JavaVersion.isJava16OrLater())
      return super.createRootPane();
    return new MinSizeRootPane(this);
  }

  public String toString() {
    return "title: " + getTitle();
  }

  public void setVisible(boolean visible) {
    super.setVisible(visible);
    // Every hide, including refresh and dismiss, unregisters the dialog from the modal stack.
    if (!visible) popModal(this);
  }

  public final void setUp() {
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    buildContent();

    // handle window close by escape key and window titlebar controls
    addWindowListener(new WindowLifecycleListener(this));
  }

  /**
   * After the native peer exists, setMinimumSize is invoked reflectively with the dialog's current
   * minimum size.
   */
  public final void addNotify() {
    super.addNotify();
    if (JavaVersion.isJava16OrLater()) {
      final Dimension minimumSize = getMinimumSize();
      // apply the minimum size through reflection
      Reflection.invokeSetter(this, "setMinimumSize", Dimension.class, minimumSize);
    }
  }

  protected void onShown() {
    pushModal(this);
  }

  protected void dismiss() {
    refresh();
  }

  final void unregisterModal() {
    popModal(this);
  }

  /**
   * Non-modal dialogs are ignored. A modal dialog is pushed only when the stack is empty or its
   * owner is the current top, so an unrelated modal dialog is never recorded.
   */
  private static void pushModal(final ModalDialogBase dialog) {
    if (!dialog.isModal()) return;

    final ModalDialogBase current = current();
    if (current == null || dialog.getOwner() == current) {
      modalStack.add(0, dialog);
    }
  }

  /**
   * Only the top entry is removed, so popping a dialog that is not current leaves the stack
   * unchanged.
   */
  private static void popModal(final ModalDialogBase dialog) {
    if (!dialog.isModal()) return;

    if (dialog == current())
      modalStack.remove(0);
  }
}
