// Stand-in for JIDE's commercial docking framework (com.jidesoft.docking), which no registry
// serves: the central area of a DockableHolderPanel that the dockable frames sit around.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class Workspace extends JPanel {

  private Component defaultFocusComponent;

  Workspace() {
    super(new BorderLayout());
  }

  /**
   * The component that gets the focus when the workspace takes it back from a frame.
   */
  public void setDefaultFocusComponent(final Component defaultFocusComponent) {
    this.defaultFocusComponent = defaultFocusComponent;
  }

  void focusDefaultComponent() {
    if (defaultFocusComponent != null && defaultFocusComponent.isShowing()) {
      defaultFocusComponent.requestFocusInWindow();
    }
  }
}
