// Stand-in for JIDE's commercial docking framework (com.jidesoft.docking), which no registry
// serves: the base of the look-and-feel delegates of dockable frames. Its package is where the
// docking art sits (vsnet/icons/title_buttons_windows.gif is read relative to this class).
package com.jidesoft.plaf;

import javax.swing.plaf.PanelUI;

public abstract class DockableFrameUI extends PanelUI {
}
