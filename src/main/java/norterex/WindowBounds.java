/*
 * Remembers a window's position, size and frame state as plain ints that persist through the visit
 * pair, with Integer.MIN_VALUE meaning unset. When the window has an owner, the stored position is
 * an offset from the spot that would centre the window over that owner. storeRelativeTo writes
 * this offset and getBoundsRelativeTo turns it back into screen coordinates. applyTo restores the
 * full bounds when they land on a screen, and otherwise restores only the size and centres the
 * window. Most accessors assert they run on the event dispatch thread.
 */
package norterex;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JFrame;

public class WindowBounds implements PanelSettings {
    /**
     * Size counts as unset when negative, but position only when exactly MIN_VALUE, so negative
     * coordinates on screens left of or above the primary stay valid.
     */
    private int boundsX = Integer.MIN_VALUE;
    private int boundsY = Integer.MIN_VALUE;
    private int boundsWidth = Integer.MIN_VALUE;
    private int boundsHeight = Integer.MIN_VALUE;
    /**
     * Raw frame state bits. getState masks them with MAXIMIZED_BOTH, so ICONIFIED|MAXIMIZED_BOTH
     * (1|6=7) reads back as 6.
     */
    private int state;

    public Dimension getSize() {
        EdtUtil.assertEdt();

        if (boundsWidth < 0 || boundsHeight < 0) {
            return null;
        }

        return new Dimension(boundsWidth, boundsHeight);
    }

    /**
     * Null resets the size to unset. x and y are left untouched, so a later getBounds2 can combine
     * an old position with this size.
     */
    public void setSize(Dimension size) {
        if (size != null) {
            boundsWidth = size.width;
            boundsHeight = size.height;
        } else {
            boundsWidth = Integer.MIN_VALUE;
            boundsHeight = Integer.MIN_VALUE;
        }
    }

    public Rectangle getBounds2() {
        EdtUtil.assertEdt();

        if (boundsX == Integer.MIN_VALUE || boundsY == Integer.MIN_VALUE || boundsWidth < 0 || boundsHeight < 0) {
            return null;
        }

        return new Rectangle(boundsX, boundsY, boundsWidth, boundsHeight);
    }

    public void setBounds(Rectangle bounds) {
        EdtUtil.assertEdt();

        if (bounds != null) {
            boundsX = bounds.x;
            boundsY = bounds.y;
            boundsWidth = bounds.width;
            boundsHeight = bounds.height;
        } else {
            boundsX = Integer.MIN_VALUE;
            boundsY = Integer.MIN_VALUE;
            boundsWidth = Integer.MIN_VALUE;
            boundsHeight = Integer.MIN_VALUE;
        }
    }

    public int getState() {
        EdtUtil.assertEdt();

        return state & JFrame.MAXIMIZED_BOTH;
    }

    public void setState(int state) {
        EdtUtil.assertEdt();

        this.state = state;
    }

    public Rectangle getVisibleBounds(Window window) {
        EdtUtil.assertEdt();

        final Rectangle bounds = getBoundsRelativeTo(window);
        if (bounds != null && isOnScreen(bounds)) {
            return bounds;
        }

        return null;
    }

    /**
     * Works on a fresh Rectangle, so the fields are never changed here. A null window or one
     * without an owner yields absolute bounds. Example: owner x=100 width=800, window width 400,
     * stored x=0 gives 0+100+400-200 = 300, which is centred.
     */
    public Rectangle getBoundsRelativeTo(Window window) {
        final Rectangle bounds = getBounds2();
        if (bounds == null) {
            return null;
        }

        final Window parent = window != null ? window.getOwner() : null;
        if (parent != null) {
            final Rectangle parentBounds = parent.getBounds();
            bounds.x += parentBounds.x + parentBounds.width / 2 - bounds.width / 2;
            bounds.y += parentBounds.y + parentBounds.height / 2 - bounds.height / 2;
        }

        return bounds;
    }

    /**
     * The window must be non-null. Stored bounds are used only with a usable owner and an
     * on-screen result. Otherwise the stored size, if any, is applied and the window is centred
     * over the usable owner or on the screen, so without a usable owner the saved position is
     * never used.
     */
    public void applyTo(Window window) {
        EdtUtil.assertEdt();

        final Rectangle bounds = getBoundsRelativeTo(window);
        Window parent = window.getOwner();
        if (!isUsable(parent)) {
            parent = null;
        }

        if (bounds != null && parent != null && isOnScreen(bounds)) {
            window.setBounds(bounds);
            return;
        }

        final Dimension size = getSize();
        if (size != null) {
            window.setSize(size);
        }

        if (parent != null) {
            UiUtils.centerIn(window, parent.getBounds());
        } else {
            UiUtils.centerOnScreen((Component) window);
        }
    }

    /**
     * Without a usable owner only the size is saved, and the old x and y remain. Otherwise this is
     * the inverse of getBoundsRelativeTo: a window at x=300 width 400 over an owner at x=100 width
     * 800 stores 300-(100+400-200) = 0. The halves are computed from the same widths, so the round
     * trip is exact while the width is unchanged.
     */
    public void storeRelativeTo(Window window) {
        final Window parent = window.getOwner();
        if (parent == null || !isUsable(parent)) {
            setSize(window.getSize());
            return;
        }

        final Rectangle parentBounds = parent.getBounds();
        final Rectangle windowBounds = window.getBounds();

        windowBounds.x -= parentBounds.x + parentBounds.width / 2 - windowBounds.width / 2;
        windowBounds.y -= parentBounds.y + parentBounds.height / 2 - windowBounds.height / 2;

        setBounds(windowBounds);
    }

    /**
     * An owner counts only when it is visible and, for a JFrame, not iconified.
     */
    private boolean isUsable(Window window) {
        if (window == null) {
            return false;
        }
        if (window instanceof JFrame && ((((JFrame) window).getExtendedState() & JFrame.ICONIFIED) != 0)) {
            return false;
        }
        return window.isVisible();
    }

    private static boolean isOnScreen(Rectangle bounds) {
        for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
            if (isOnDevice(bounds, device)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires up to 50 px of overlap on each axis, less for smaller windows. Example: a device
     * spanning x 0 to 1920 and a window 400 wide at x=1880 fails, since 1880 is not below 1870.
     * The top edge may sit at most 4 px above the device's top, so a title bar cannot be lost off
     * the top.
     */
    private static boolean isOnDevice(Rectangle bounds, GraphicsDevice device) {
        final int overlapX = Math.min(50, bounds.width);
        final int overlapY = Math.min(50, bounds.height);

        final Rectangle deviceBounds = device.getDefaultConfiguration().getBounds();
        return bounds.x < deviceBounds.x + deviceBounds.width - overlapX
                && bounds.x + bounds.width > deviceBounds.x + overlapX
                && bounds.y < deviceBounds.y + deviceBounds.height - overlapY
                && bounds.y + bounds.height > deviceBounds.y + overlapY
                && bounds.y > deviceBounds.y - 5;
    }

    public void visit(SettingsStore settings) {
        // Unset values are written as MIN_VALUE, so they round-trip as unset.
        settings.setInteger("x", boundsX);
        settings.setInteger("y", boundsY);
        settings.setInteger("width", boundsWidth);
        settings.setInteger("height", boundsHeight);
        settings.setInteger("maximized", state);
    }

    public void visit(SettingsReader settings) throws ToolException {
        // Each missing key falls back to the current field, so absent entries stay unset.
        boundsX = settings.getInt("x", boundsX);
        boundsY = settings.getInt("y", boundsY);
        boundsWidth = settings.getInt("width", boundsWidth);
        boundsHeight = settings.getInt("height", boundsHeight);
        state = settings.getInt("maximized", state);
    }
}
