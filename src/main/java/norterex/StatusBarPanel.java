package norterex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The components of the project status bar: a message on the left, and on the right the status
 * text with its icon, the info text and the progress indicator. Must be used on the event
 * dispatch thread.
 */
final class StatusBarPanel {

  private final JPanel panel;
  private final JLabel messageLabel = new JLabel();
  private final JLabel statusLabel = new JLabel();
  private final JLabel infoLabel = new JLabel();

  StatusBarPanel(final JComponent progressComponent) {
    final int gap = Metrics.getCurrent().getColumnGap();

    statusLabel.setIcon(RefreshIcons.getRefreshIcon());

    final JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, gap, 0));
    right.setOpaque(false);
    right.add(statusLabel);
    right.add(infoLabel);
    right.add(progressComponent);

    panel = new JPanel(new BorderLayout(gap, 0));
    panel.add(messageLabel, BorderLayout.CENTER);
    panel.add(right, BorderLayout.EAST);
    final Insets insets = Metrics.getCurrent().getFrameInsets();
    panel.setBorder(new EmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
  }

  public JComponent getComponent() {
    return panel;
  }

  /**
   * The label of the status text; its tool tip tells the details of the status.
   */
  public JComponent getView() {
    return statusLabel;
  }

  public void setMessage(final String text) {
    EdtUtil.assertEdt();
    messageLabel.setText(text);
  }

  public void setStatusText(final String text) {
    EdtUtil.assertEdt();
    statusLabel.setText(text);
  }

  public void setStatusIcon(final Icon icon) {
    EdtUtil.assertEdt();
    statusLabel.setIcon(icon);
  }

  /**
   * Shows one frame of the refresh animation in place of the status icon.
   */
  public void setAnimationFrame(final Icon frame) {
    EdtUtil.assertEdt();
    statusLabel.setIcon(frame);
  }

  public void setInfoText(final String text) {
    EdtUtil.assertEdt();
    infoLabel.setText(text);
  }
}
