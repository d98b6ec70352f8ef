/*
 * Window that registers itself with its session when opened and unregisters when closed. An
 * optional close veto can refuse the close if its subframes cannot all be closed.
 */
package norterex;

import java.util.Collection;

public abstract class ManagedWindow extends AppFrame {

    private SubframeRegistry closeVeto;

    protected ManagedWindow(WindowManager2 visitor) {
        super(visitor);
    }

    @Override
    public ManagedWindow createContent() {
        return this;
    }

    @Override
    protected final void closeWindow() throws ConfigException {
        // Asks for a hard close only when this is the session's only window and the session is
        // idle; a refused close is reported as ConfigException.
        if (!closeWindow(isOnlyWindow() && getSession().isIdle()))
            throw new ConfigException();
        else
            return;
    }

    @Override
    protected void windowOpened() {
        super.windowOpened();
        getSession().addWindow(this);
    }

    public SubframeRegistry getCloseVeto() {
        return closeVeto;
    }

    /**
     * May be set only once, and never to null.
     */
    public void setCloseVeto(SubframeRegistry closeVeto) {
        Checks.notNull(closeVeto);
        Checks.check(this.closeVeto == null);
        this.closeVeto = closeVeto;
    }

    final boolean isOnlyWindow() {
        Collection windows = getSession().getWindows();
        // True only when the session holds exactly one window and it is this instance.
        return windows.size() == 1 && windows.iterator().next() == this;
    }

    /**
     * Must run on the event dispatch thread. If the veto fails to close all subframes the window
     * stays open and false is returned; otherwise it is hidden, disposed and removed from the
     * session.
     */
    public boolean closeWindow(boolean hard) {
        EdtUtil.assertEdt();
        if (closeVeto != null && !closeVeto.closeAllSubframes())
            return false;
        setVisible(false);
        dispose();
        getSession().removeWindow(this);
        return true;
    }
}
