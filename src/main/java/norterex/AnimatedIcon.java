/*
 * Builds two same-sized layered images, each with the reference icon as its bottom layer and a
 * centred overlay layer above it, and alternates between them. setRunning starts or stops a Swing
 * timer that ticks every 50 ms and is given this instance through its listener. toggle picks one
 * image, sets that image's overlay to one of two icons, and hands the image to the subclass
 * through showFrame. Because the two images are separate, each keeps its own overlay between
 * calls.
 */
package norterex;

import javax.swing.Icon;
import javax.swing.Timer;

/** A special icon that can be triggered to show an animated icon with the original as background.
    Animation is triggered by calling {@link #setRunning} with @true, and stopped with @false.
 */
public abstract class AnimatedIcon {

    private final Timer timer = new Timer(50, new ConditionalActionListener(this));
    private final IconImage firstFrameSource;
    private final IconSettings firstFrame;
    private final IconImage secondFrameSource;
    private final IconSettings secondFrame;
    /**
     * Starts false, so the first toggle shows the second image with getFilesIcon1 as its overlay.
     */
    private boolean showingFirst;
    boolean running;

    public AnimatedIcon(final Icon reference) {
        final int width = reference.getIconWidth();
        final int height = reference.getIconHeight();

        firstFrameSource = new IconImage(width, height);
        firstFrameSource.addLayer().setIcon(reference);
        firstFrame = createFrame(width, height, firstFrameSource);

        secondFrameSource = new IconImage(width, height);
        secondFrameSource.addLayer().setIcon(reference);
        secondFrame = createFrame(width, height, secondFrameSource);
    }

    public void setRunning(final boolean running) {
        // A repeated call with the same value returns here, so the timer is not started again
        // while running or stopped while idle.
        if (this.running == running) {
            return;
        }
        this.running = running;
        if (running) {
            timer.start();
        } else {
            timer.stop();
        }
    }

    public void toggle() {
        if (showingFirst) {
            // The overlay icon is set again on every toggle, just before its image is shown.
            firstFrame.setIcon(Icons.getFilesIcon0());
            showFrame(firstFrameSource);
        } else {
            secondFrame.setIcon(Icons.getFilesIcon1());
            showFrame(secondFrameSource);
        }
        showingFirst = !showingFirst;
    }

    protected abstract void showFrame(Icon frame);

    private static IconSettings createFrame(final int width, final int height, final IconImage image) {
        final Icon overlay = Icons.getFilesIcon0();
        final IconSettings frame = image.addLayer();

        final int overlayWidth = overlay.getIconWidth();
        final int overlayHeight = overlay.getIconHeight();
        // The overlay must fit inside the reference icon. Centring uses integer halves: width 16
        // with an overlay width of 10 gives x = 3.
        Checks.check((width >= overlayWidth) && (height >= overlayHeight));

        final int x = (width - overlayWidth) / 2;
        final int y = (height - overlayHeight) / 2;
        frame.setLocation(x, y);

        return frame;
    }
}
