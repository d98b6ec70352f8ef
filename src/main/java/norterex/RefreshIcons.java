package norterex;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The refresh icon of the status bar and the frames of its animation, which turn the icon around
 * its centre one step per frame.
 */
final class RefreshIcons {

  private static final int FRAME_COUNT = 8;

  private static final Icon[] FRAMES = createFrames(ChangeReportIcons.getRefreshIcon());

  private static int currentFrame;

  private RefreshIcons() {
  }

  public static Icon getRefreshIcon() {
    return ChangeReportIcons.getRefreshIcon();
  }

  /**
   * Steps the animation on and returns its new frame; after the last frame the first one follows.
   */
  public static synchronized Icon nextAnimationFrame() {
    currentFrame = (currentFrame + 1) % FRAMES.length;
    return FRAMES[currentFrame];
  }

  private static Icon[] createFrames(final Icon icon) {
    final int width = icon.getIconWidth();
    final int height = icon.getIconHeight();
    final Icon[] frames = new Icon[FRAME_COUNT];
    // Frame 0 is the icon itself, so the animation starts and ends on the still icon.
    frames[0] = icon;
    for (int i = 1; i < FRAME_COUNT; i++) {
      final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      final Graphics2D g = image.createGraphics();
      try {
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.rotate(2 * Math.PI * i / FRAME_COUNT, width / 2.0, height / 2.0);
        icon.paintIcon(null, g, 0, 0);
      } finally {
        g.dispose();
      }
      frames[i] = new ImageIcon(image);
    }
    return frames;
  }
}
