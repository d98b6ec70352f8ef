// Stand-in for JIDE's commercial docking framework (com.jidesoft.docking), which no registry
// serves: where a DockableFrame starts out (init*) and where it is now.
package com.jidesoft.docking;

public class DockContext {

  static final int STATE_HIDDEN = 1;
  static final int STATE_AUTOHIDE = 2;
  static final int STATE_AUTOHIDE_SHOWING = 3;
  static final int STATE_FRAMEDOCKED = 4;

  static final int DOCK_SIDE_NORTH = 1;
  static final int DOCK_SIDE_SOUTH = 2;
  static final int DOCK_SIDE_EAST = 4;
  static final int DOCK_SIDE_WEST = 8;

  private int initMode = STATE_FRAMEDOCKED;
  private int initSide = DOCK_SIDE_WEST;
  private int initIndex;

  /** The current state, side and index; set by the DefaultDockingManager. */
  int mode = STATE_FRAMEDOCKED;
  int side = DOCK_SIDE_WEST;
  int index;

  /**
   * The state the frame starts in: 1 hidden, 2 auto-hidden, 4 docked.
   */
  public void setInitMode(final int initMode) {
    if (initMode != STATE_HIDDEN && initMode != STATE_AUTOHIDE && initMode != STATE_FRAMEDOCKED) {
      throw new IllegalArgumentException("Not a start state: " + initMode);
    }
    this.initMode = initMode;
  }

  /**
   * The side of the workspace the frame starts on: 1 north, 2 south, 4 east, 8 west.
   */
  public void setInitSide(final int initSide) {
    if (!isSide(initSide)) {
      throw new IllegalArgumentException("Not a side: " + initSide);
    }
    this.initSide = initSide;
  }

  /**
   * The place on that side: frames of one side are laid out by rising index; frames with the same
   * index share one tabbed place.
   */
  public void setInitIndex(final int initIndex) {
    this.initIndex = initIndex;
  }

  /** Puts the frame back where it starts out. */
  void reset() {
    mode = initMode;
    side = initSide;
    index = initIndex;
  }

  static boolean isMode(final int mode) {
    return mode >= STATE_HIDDEN && mode <= STATE_FRAMEDOCKED;
  }

  static boolean isSide(final int side) {
    return side == DOCK_SIDE_NORTH || side == DOCK_SIDE_SOUTH || side == DOCK_SIDE_EAST || side == DOCK_SIDE_WEST;
  }
}
