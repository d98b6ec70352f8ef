package norterex;

import java.text.DateFormat;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.Timer;

/**
 * Model of the project status bar. While refreshes are pending it shows an animated refresh icon
 * and the refresh message; otherwise the last state with its icon and the time it was shown. It
 * also shows progress, and the description of the menu item under the mouse.
 */
final class StatusBarModel implements Request, MessageSink2 {

  /**
   * Milliseconds between two frames of the refresh animation.
   */
  private static final int ANIMATION_DELAY = 125;

  /**
   * Milliseconds the tool tip waits before it takes a new text.
   */
  private static final int TOOL_TIP_DELAY = 250;

  final StatusBarPanel statusPanel;
  final Timer animationTimer;
  final DateFormat timeFormat;
  String refreshText;
  String toolTipText;

  private final ScaleControl progressIndicator;
  private final DelayedAction toolTipUpdater;
  private int pendingRefreshes;
  private TextProvider result;
  private IconProvider iconProvider;
  private String statusText;

  StatusBarModel(final ScaleControl progressIndicator, final DateFormat timeFormat) {
    this.progressIndicator = Checks.notNull(progressIndicator);
    this.timeFormat = Checks.notNull(timeFormat);
    this.statusPanel = new StatusBarPanel(progressIndicator.getComponent());
    this.animationTimer = new Timer(ANIMATION_DELAY, new ToggleActionListener(this));
    this.toolTipUpdater = new ToolTipPanel(this, TOOL_TIP_DELAY, true);
  }

  public JComponent getComponent() {
    return statusPanel.getComponent();
  }

  /**
   * Shows the descriptions of the menu items selected in the frame.
   */
  public void attachTo(final JFrame frame) {
    MenuTooltipListener.install(frame, this);
  }

  /**
   * Counts the refreshes in progress; the animation runs while at least one is pending.
   */
  public void setBusy(final boolean busy) {
    synchronized (this) {
      if (busy) {
        // A new run of refreshes starts with the default text.
        if (pendingRefreshes++ == 0) {
          refreshText = null;
        }
      } else if (pendingRefreshes > 0) {
        pendingRefreshes--;
      }
    }
    update();
  }

  /**
   * Sets the state shown once no refresh is pending: the text, the icon and the details shown as
   * tool tip.
   */
  public void setState(final TextProvider result, final IconProvider iconProvider, final String details) {
    synchronized (this) {
      this.result = result;
      this.iconProvider = iconProvider;
      this.toolTipText = details;
    }
    toolTipUpdater.trigger();
    update();
  }

  /**
   * Takes the message of the running task; it is shown while refreshes are pending, and with its
   * time afterwards until the task clears it with null.
   */
  public void accept(final String message) {
    synchronized (this) {
      refreshText = message;
      statusText = message;
    }
    update();
  }

  public void setProgress(final double progress) {
    progressIndicator.setScale(progress);
  }

  public void showMessage(final String message) {
    EdtUtil.assertEdt();
    statusPanel.setMessage(message);
  }

  private void update() {
    final RefreshStatusUpdate update;
    synchronized (this) {
      update = new RefreshStatusUpdate(this, pendingRefreshes, result, iconProvider, statusText);
    }
    EdtUtil.invokeLaterOnEdt(update);
  }
}
