/*
 * Keeps the list of open managed windows and, when a menu bar exists, a hidden frame that carries
 * that bar while no window is open. Adding a window hides the frame. Removing the last window
 * refreshes the menus and then either shows the frame again or, with no hidden frame and
 * rebuilding on, schedules an ExitRunnable on the event thread. closeAll asks every window to
 * close and reports whether all agreed. Adding, removing and closing must run on the event thread.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

public final class WindowManager2 {
    private static final TraceLogger log = ServiceLocator.find("q.frameManager");

    private final Collection windows = new ArrayList();
    private final MenuBarHolder menuProvider;
    private final JFrame hiddenFrame;
    /**
     * Read only when the last window goes away without a hidden frame, and by isIdle.
     */
    private boolean rebuildOnEmpty = true;

    public WindowManager2(final MenuBarHolder provider) {
        EdtUtil.assertEdt();
        this.menuProvider = Checks.notNull(provider);
        final JMenuBar bar = provider.getMenuBar();
        if (bar != null) {
            this.hiddenFrame = new JFrame();
            this.hiddenFrame.getContentPane().setFocusable(true);
            this.hiddenFrame.setUndecorated(true);
            this.hiddenFrame.setJMenuBar(bar);
            // A 1x1 undecorated frame at the origin, kept visible to hold the menu bar while no
            // windows exist.
            this.hiddenFrame.setBounds(0, 0, 1, 1);
            this.hiddenFrame.setVisible(true);
        } else {
            this.hiddenFrame = null;
        }
    }

    public boolean isIdle() {
        return rebuildOnEmpty && hiddenFrame == null;
    }

    public void setRebuildOnEmpty(final boolean rebuild) {
        this.rebuildOnEmpty = rebuild;
    }

    public Collection getWindows() {
        return Collections.unmodifiableCollection(windows);
    }

    public boolean isManaged(final Object subject) {
        Checks.notNull(subject);
        return findWindow(subject) != null;
    }

    /**
     * Returns the close-veto registry of the first window, in insertion order, that accepts the
     * subject. Windows without a registry are skipped, and null means none accepted.
     */
    public SubframeRegistry findWindow(final Object subject) {
        for (final ManagedWindow window : (Collection<ManagedWindow>) getWindows()) {
            final SubframeRegistry window2 = window.getCloseVeto();
            if (window2 == null || !window2.accept(subject)) {
                continue;
            }
            return window2;
        }
        return null;
    }

    public boolean closeAll() {
        EdtUtil.assertEdt();
        // Iterates a copy so that windows removed from the list during closing do not disturb the
        // loop.
        final Collection windows2 = new ArrayList(getWindows());
        boolean closed = true;
        for (final ManagedWindow window : (Collection<ManagedWindow>) windows2) {
            // A refusal does not stop the loop; the remaining windows are still asked to close.
            if (!window.closeWindow(true)) {
                closed = false;
            }
        }
        if (!closed) {
            return false;
        }
        menuProvider.refreshMenus();
        scheduleCheck();
        return true;
    }

    /**
     * Calls unregisterBounds on every window and on each window's subframes, as gathered by
     * collectWindows.
     */
    void rebuildMenus() {
        log.debug("rebuilding window menus");
        for (final AppFrame frame : (Collection<AppFrame>) collectWindows()) {
            log.debug(" window " + frame);
            frame.unregisterBounds();
        }
    }

    void addWindow(final ManagedWindow window) {
        EdtUtil.assertEdt();
        Checks.notNull(window);
        // Adding the same window twice fails the check.
        Checks.check(!windows.contains(window));
        windows.add(window);
        if (hiddenFrame != null) {
            hiddenFrame.setVisible(false);
        }
    }

    void removeWindow(final ManagedWindow window) {
        EdtUtil.assertEdt();
        Checks.notNull(window);
        Checks.check(windows.contains(window));
        windows.remove(window);
        // Menus are refreshed only when the last window has gone.
        if (windows.size() > 0) {
            return;
        }
        menuProvider.refreshMenus();
        if (hiddenFrame != null) {
            hiddenFrame.setVisible(true);
        } else if (rebuildOnEmpty) {
            scheduleCheck();
        }
    }

    private void scheduleCheck() {
        SwingUtilities.invokeLater(new ExitRunnable(this));
    }

    private Collection collectWindows() {
        final List list = new ArrayList();
        for (final ManagedWindow window : (Collection<ManagedWindow>) windows) {
            list.add(window);
            final SubframeRegistry children = window.getCloseVeto();
            if (children != null) {
                list.addAll(children.getSubframes());
            }
        }
        return list;
    }
}
