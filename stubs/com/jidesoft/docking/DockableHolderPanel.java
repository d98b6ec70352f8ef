// Stand-in for JIDE's commercial docking framework (com.jidesoft.docking), which no registry
// serves: the panel that holds the workspace and the dockable frames around it.
package com.jidesoft.docking;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

public class DockableHolderPanel extends JPanel {

  private final DefaultDockingManager dockingManager;

  /**
   * @param owner the window the panel sits in; frames of this stand-in never float out of the
   *              panel, so it is not kept.
   */
  public DockableHolderPanel(final RootPaneContainer owner) {
    super(new BorderLayout());
    dockingManager = new DefaultDockingManager(this);
  }

  public DockingManager getDockingManager() {
    return dockingManager;
  }
}
