package norterex;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarUI;

/**
 * Tool bar look whose buttons all show rollover: every button added to the tool bar gets its
 * rollover turned on.
 */
public class PlainToolBarUI extends BasicToolBarUI {

    private RolloverEnablingListener rolloverListener;

    public static ComponentUI createUI(JComponent c) {
        return new PlainToolBarUI();
    }

    @Override
    protected void installListeners() {
        super.installListeners();
        rolloverListener = new RolloverEnablingListener(this);
        toolBar.addContainerListener(rolloverListener);
    }

    @Override
    protected void uninstallListeners() {
        toolBar.removeContainerListener(rolloverListener);
        rolloverListener = null;
        super.uninstallListeners();
    }
}
