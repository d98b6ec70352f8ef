// Stand-in for JIDE's commercial docking framework (com.jidesoft.docking), which no registry
// serves: what a DockableHolderPanel's manager offers.
package com.jidesoft.docking;

public interface DockingManager {

  void setFloatable(boolean floatable);

  void setOutlineMode(int outlineMode);

  Workspace getWorkspace();

  void addFrame(DockableFrame frame);

  DockableFrame getFrame(String key);

  void activateFrame(String key);

  void restoreFrame();

  void resetToDefault();

  void beginLoadLayoutData();

  void loadLayoutData();

  byte[] getLayoutRawData();

  void setLayoutRawData(byte[] data);

  void dispose();
}
