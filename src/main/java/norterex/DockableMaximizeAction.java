/*
 * Toggle action for a JIDE dockable frame: running it triggers the frame's own maximize action,
 * and each frame change relabels the action with a matching look-and-feel icon.
 */
package norterex;

import com.jidesoft.docking.DockableFrame;

import javax.swing.UIManager;

final class DockableMaximizeAction extends DockableFrameTracker
{

    public DockableMaximizeAction(DockableFrame dockableframe)
    {
        super(dockableframe);
    }

    protected void onFrameRefreshed(DockableFrame dockableframe)
    {
        dockableframe.getMaximizeAction().actionPerformed(null);
    }

    protected void onFrameChanged(DockableFrame dockableframe)
    {
        // The label shows what the action will do next, so a maximized frame offers Restore and
        // any other frame offers Maximize.
        if(dockableframe.isMaximized())
        {
            setName("Restore");
            setDescription("Restore");
            setIcon(UIManager.getDefaults().getIcon("DockableFrameTitlePane.restoreIcon"));
        } else
        {
            setName("Maximize");
            setDescription("Maximize");
            setIcon(UIManager.getDefaults().getIcon("DockableFrameTitlePane.maximizeIcon"));
        }
    }
}
