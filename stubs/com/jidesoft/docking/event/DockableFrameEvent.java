// Stand-in for JIDE's commercial docking framework (com.jidesoft.docking), which no registry
// serves: the event a DockableFrame sends its listeners; the id tells which change happened.
package com.jidesoft.docking.event;

import java.awt.AWTEvent;

import com.jidesoft.docking.DockableFrame;

public class DockableFrameEvent extends AWTEvent {

  public static final int DOCKABLE_FRAME_FIRST = AWTEvent.RESERVED_ID_MAX + 5000;
  public static final int DOCKABLE_FRAME_ADDED = DOCKABLE_FRAME_FIRST;
  public static final int DOCKABLE_FRAME_REMOVED = DOCKABLE_FRAME_FIRST + 1;
  public static final int DOCKABLE_FRAME_SHOWN = DOCKABLE_FRAME_FIRST + 2;
  public static final int DOCKABLE_FRAME_HIDDEN = DOCKABLE_FRAME_FIRST + 3;
  public static final int DOCKABLE_FRAME_DOCKED = DOCKABLE_FRAME_FIRST + 4;
  public static final int DOCKABLE_FRAME_FLOATING = DOCKABLE_FRAME_FIRST + 5;
  public static final int DOCKABLE_FRAME_AUTOHIDDEN = DOCKABLE_FRAME_FIRST + 6;
  public static final int DOCKABLE_FRAME_AUTOHIDE_SHOWING = DOCKABLE_FRAME_FIRST + 7;
  public static final int DOCKABLE_FRAME_ACTIVATED = DOCKABLE_FRAME_FIRST + 8;
  public static final int DOCKABLE_FRAME_DEACTIVATED = DOCKABLE_FRAME_FIRST + 9;
  public static final int DOCKABLE_FRAME_TABSHOWN = DOCKABLE_FRAME_FIRST + 10;
  public static final int DOCKABLE_FRAME_TABHIDDEN = DOCKABLE_FRAME_FIRST + 11;
  public static final int DOCKABLE_FRAME_MAXIMIZED = DOCKABLE_FRAME_FIRST + 12;
  public static final int DOCKABLE_FRAME_RESTORED = DOCKABLE_FRAME_FIRST + 13;

  public DockableFrameEvent(final DockableFrame source, final int id) {
    super(source, id);
  }

  /**
   * Calls the listener method that matches this event's id.
   */
  public void dispatchTo(final DockableFrameListener listener) {
    switch (getID()) {
      case DOCKABLE_FRAME_ADDED: listener.dockableFrameAdded(this); break;
      case DOCKABLE_FRAME_REMOVED: listener.dockableFrameRemoved(this); break;
      case DOCKABLE_FRAME_SHOWN: listener.dockableFrameShown(this); break;
      case DOCKABLE_FRAME_HIDDEN: listener.dockableFrameHidden(this); break;
      case DOCKABLE_FRAME_DOCKED: listener.dockableFrameDocked(this); break;
      case DOCKABLE_FRAME_FLOATING: listener.dockableFrameFloating(this); break;
      case DOCKABLE_FRAME_AUTOHIDDEN: listener.dockableFrameAutohidden(this); break;
      case DOCKABLE_FRAME_AUTOHIDE_SHOWING: listener.dockableFrameAutohideShowing(this); break;
      case DOCKABLE_FRAME_ACTIVATED: listener.dockableFrameActivated(this); break;
      case DOCKABLE_FRAME_DEACTIVATED: listener.dockableFrameDeactivated(this); break;
      case DOCKABLE_FRAME_TABSHOWN: listener.dockableFrameTabShown(this); break;
      case DOCKABLE_FRAME_TABHIDDEN: listener.dockableFrameTabHidden(this); break;
      case DOCKABLE_FRAME_MAXIMIZED: listener.dockableFrameMaximized(this); break;
      case DOCKABLE_FRAME_RESTORED: listener.dockableFrameRestored(this); break;
      default: throw new IllegalStateException("Not a dockable frame event id: " + getID());
    }
  }
}
