// Stand-in for JIDE's commercial docking framework (com.jidesoft.docking), which no registry
// serves: lays out the frames of a DockableHolderPanel around its workspace (docked frames in
// split panes on their side, auto-hidden ones as buttons on a bar at that side), keeps track of
// the active and the maximized frame, tells the frames' listeners, and saves the layout as bytes.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.jidesoft.docking.event.DockableFrameEvent;

public class DefaultDockingManager implements DockingManager {

  /** Innermost first: west and east frames take the full height, north and south the width. */
  private static final int[] SIDES = {DockContext.DOCK_SIDE_WEST, DockContext.DOCK_SIDE_EAST,
      DockContext.DOCK_SIDE_NORTH, DockContext.DOCK_SIDE_SOUTH};
  private static final int LAYOUT_MAGIC = 0x444f434b; // "DOCK"
  private static final int LAYOUT_VERSION = 1;

  private final Container holder;
  private final Workspace workspace = new Workspace();
  private final JPanel workspaceArea = new JPanel(new BorderLayout());
  private final Map<String, DockableFrame> frames = new LinkedHashMap<String, DockableFrame>();
  /** Width (west, east) or height (north, south) of each side, as the user left it. */
  private final Map<Integer, Integer> sideSizes = new HashMap<Integer, Integer>();
  private final Map<Integer, JComponent> sidePanels = new HashMap<Integer, JComponent>();
  /** Key of the selected frame of each tabbed place, by "side:index". */
  private final Map<String, String> selectedTabs = new HashMap<String, String>();
  private final PropertyChangeListener focusTracker = new PropertyChangeListener() {
    public void propertyChange(final PropertyChangeEvent e) {
      if (pendingRelayouts == 0 && e.getNewValue() instanceof Component) {
        focusMoved((Component) e.getNewValue());
      }
    }
  };
  private boolean floatable = true;
  private int outlineMode;
  private boolean loadingLayout;
  /** Relayouts whose focus changes are still on their way; those changes mean nothing. */
  private int pendingRelayouts;
  /** Counts relayouts; tabs of an earlier one are gone and tell nothing. */
  private int layoutGeneration;
  private DockableFrame activeFrame;
  private DockableFrame maximizedFrame;

  DefaultDockingManager(final Container holder) {
    this.holder = holder;
    workspaceArea.add(workspace, BorderLayout.CENTER);
    workspaceArea.setMinimumSize(new Dimension(0, 0));
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner",
        focusTracker);
    relayout();
  }

  /** Frames of this stand-in always stay docked in the holder; the setting is only reported. */
  public void setFloatable(final boolean floatable) {
    this.floatable = floatable;
  }

  public boolean isFloatable() {
    return floatable;
  }

  /** Frames of this stand-in are not dragged, so no outline is drawn; the mode is only reported. */
  public void setOutlineMode(final int outlineMode) {
    this.outlineMode = outlineMode;
  }

  public int getOutlineMode() {
    return outlineMode;
  }

  public Workspace getWorkspace() {
    return workspace;
  }

  /**
   * Adds the frame in the state, side and index of its context's init values.
   */
  public void addFrame(final DockableFrame frame) {
    String key = frame.getKey();
    if (key == null) {
      throw new IllegalArgumentException("A dockable frame needs a key");
    }
    if (frames.containsKey(key)) {
      throw new IllegalArgumentException("A dockable frame with key " + key + " is there already");
    }
    frame.getContext().reset();
    frames.put(key, frame);
    frame.setDockingManager(this);
    frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_ADDED);
    relayout();
  }

  public DockableFrame getFrame(final String key) {
    return frames.get(key);
  }

  /**
   * Shows the frame (from hidden or auto-hidden), makes it the active one and moves the focus
   * into it. A maximized other frame is restored first.
   */
  public void activateFrame(final String key) {
    DockableFrame frame = frames.get(key);
    if (frame == null) {
      return;
    }
    boolean changed = maximizedFrame != null && maximizedFrame != frame && unmaximize();
    if (frame.isAutohide()) {
      changed |= setMode(frame, DockContext.STATE_AUTOHIDE_SHOWING);
    } else if (frame.getContext().mode == DockContext.STATE_HIDDEN) {
      changed |= setMode(frame, DockContext.STATE_FRAMEDOCKED);
    }
    changed |= setActive(frame);
    if (changed) {
      relayout();
    } else if (frame.getParent() instanceof JTabbedPane) {
      ((JTabbedPane) frame.getParent()).setSelectedComponent(frame);
    }
    frame.focusFrame();
  }

  /** Restores the maximized frame, if there is one. */
  public void restoreFrame() {
    if (unmaximize()) {
      relayout();
    }
  }

  /** Puts every frame back in the state, side and index it was added with. */
  public void resetToDefault() {
    unmaximize();
    sideSizes.clear();
    selectedTabs.clear();
    for (DockableFrame frame : frames.values()) {
      DockContext context = frame.getContext();
      int mode = context.mode;
      context.reset();
      int initMode = context.mode;
      context.mode = mode;
      setMode(frame, initMode);
    }
    relayout();
  }

  /** Frames added from now until loadLayoutData are laid out together by it. */
  public void beginLoadLayoutData() {
    loadingLayout = true;
  }

  public void loadLayoutData() {
    loadingLayout = false;
    relayout();
  }

  /**
   * The layout as bytes: the size of each side, then each frame's key, state, side and index.
   */
  public byte[] getLayoutRawData() {
    rememberSideSizes();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    try {
      out.writeInt(LAYOUT_MAGIC);
      out.writeInt(LAYOUT_VERSION);
      out.writeInt(sideSizes.size());
      for (Map.Entry<Integer, Integer> size : sideSizes.entrySet()) {
        out.writeInt(size.getKey());
        out.writeInt(size.getValue());
      }
      out.writeInt(frames.size());
      for (DockableFrame frame : frames.values()) {
        DockContext context = frame.getContext();
        out.writeUTF(frame.getKey());
        // A frame that shows from its side bar is saved as auto-hidden.
        out.writeInt(context.mode == DockContext.STATE_AUTOHIDE_SHOWING ? DockContext.STATE_AUTOHIDE : context.mode);
        out.writeInt(context.side);
        out.writeInt(context.index);
      }
      out.flush();
    } catch (IOException e) {
      throw new IllegalStateException("Writing to memory failed", e);
    }
    return bytes.toByteArray();
  }

  /**
   * Lays the frames out as getLayoutRawData saved them. Frames the data does not name stay where
   * they are; data that is not such a layout changes nothing.
   */
  public void setLayoutRawData(final byte[] data) {
    Map<Integer, Integer> sizes = new HashMap<Integer, Integer>();
    Map<String, int[]> states = new LinkedHashMap<String, int[]>();
    try {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
      if (in.readInt() != LAYOUT_MAGIC || in.readInt() != LAYOUT_VERSION) {
        return;
      }
      for (int count = in.readInt(); count > 0; count--) {
        int side = in.readInt();
        int size = in.readInt();
        if (!DockContext.isSide(side)) {
          return;
        }
        sizes.put(side, size);
      }
      for (int count = in.readInt(); count > 0; count--) {
        String key = in.readUTF();
        int[] state = {in.readInt(), in.readInt(), in.readInt()};
        if (!DockContext.isMode(state[0]) || !DockContext.isSide(state[1])) {
          return;
        }
        states.put(key, state);
      }
    } catch (IOException e) {
      return;
    }
    unmaximize();
    sideSizes.clear();
    sideSizes.putAll(sizes);
    for (Map.Entry<String, int[]> state : states.entrySet()) {
      DockableFrame frame = frames.get(state.getKey());
      if (frame != null) {
        frame.getContext().side = state.getValue()[1];
        frame.getContext().index = state.getValue()[2];
        setMode(frame, state.getValue()[0]);
      }
    }
    relayout();
  }

  /** Removes all frames (telling their listeners) and lets go of the focus tracking. */
  public void dispose() {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner",
        focusTracker);
    activeFrame = null;
    maximizedFrame = null;
    List<DockableFrame> removed = new ArrayList<DockableFrame>(frames.values());
    frames.clear();
    sidePanels.clear();
    holder.removeAll();
    holder.revalidate();
    holder.repaint();
    for (DockableFrame frame : removed) {
      frame.setDockingManager(null);
      frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_REMOVED);
    }
  }

  DockableFrame getMaximizedFrame() {
    return maximizedFrame;
  }

  void hideFrame(final String key) {
    changeState(frames.get(key), DockContext.STATE_HIDDEN);
  }

  void autohideFrame(final String key) {
    changeState(frames.get(key), DockContext.STATE_AUTOHIDE);
  }

  void dockFrame(final String key) {
    changeState(frames.get(key), DockContext.STATE_FRAMEDOCKED);
  }

  /** Shows the frame alone in the whole holder, in place of the workspace and the other frames. */
  void maximizeFrame(final String key) {
    DockableFrame frame = frames.get(key);
    if (frame == null || frame == maximizedFrame) {
      return;
    }
    unmaximize();
    setMode(frame, DockContext.STATE_FRAMEDOCKED);
    maximizedFrame = frame;
    frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_MAXIMIZED);
    relayout();
  }

  private void changeState(final DockableFrame frame, final int mode) {
    if (frame == null) {
      return;
    }
    boolean wasActive = frame == activeFrame;
    if (setMode(frame, mode)) {
      relayout();
      if (wasActive && frame != activeFrame) {
        workspace.focusDefaultComponent();
      }
    }
  }

  /**
   * Puts the frame in the given state and tells its listeners. A frame that leaves the holder is
   * no longer active or maximized.
   */
  private boolean setMode(final DockableFrame frame, final int mode) {
    DockContext context = frame.getContext();
    int old = context.mode;
    if (old == mode) {
      return false;
    }
    context.mode = mode;
    if (mode != DockContext.STATE_FRAMEDOCKED) {
      if (frame == maximizedFrame) {
        unmaximize();
      }
      if (frame == activeFrame && mode != DockContext.STATE_AUTOHIDE_SHOWING) {
        setActive(null);
      }
    }
    int id;
    switch (mode) {
      case DockContext.STATE_HIDDEN:
        id = DockableFrameEvent.DOCKABLE_FRAME_HIDDEN;
        break;
      case DockContext.STATE_AUTOHIDE:
        id = DockableFrameEvent.DOCKABLE_FRAME_AUTOHIDDEN;
        break;
      case DockContext.STATE_AUTOHIDE_SHOWING:
        id = DockableFrameEvent.DOCKABLE_FRAME_AUTOHIDE_SHOWING;
        break;
      default:
        id = old == DockContext.STATE_HIDDEN ? DockableFrameEvent.DOCKABLE_FRAME_SHOWN
            : DockableFrameEvent.DOCKABLE_FRAME_DOCKED;
    }
    frame.fireDockableFrameEvent(id);
    return true;
  }

  /**
   * Makes the frame (or, for null, none) the active one. A frame that showed from its side bar
   * goes back to it when it is no longer active; returns whether that changed the layout.
   */
  private boolean setActive(final DockableFrame frame) {
    DockableFrame old = activeFrame;
    if (frame == old) {
      return false;
    }
    activeFrame = frame;
    boolean changed = false;
    if (old != null) {
      old.setActive(false);
      if (old.isAutohideShowing()) {
        changed = setMode(old, DockContext.STATE_AUTOHIDE);
      }
    }
    if (frame != null) {
      frame.setActive(true);
    }
    return changed;
  }

  private boolean unmaximize() {
    DockableFrame frame = maximizedFrame;
    if (frame == null) {
      return false;
    }
    maximizedFrame = null;
    frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_RESTORED);
    return true;
  }

  /** Focus in a frame activates it; focus in the workspace leaves no frame active. */
  private void focusMoved(final Component focused) {
    if (!SwingUtilities.isDescendingFrom(focused, holder)) {
      return;
    }
    DockableFrame frame = focused instanceof DockableFrame ? (DockableFrame) focused
        : (DockableFrame) SwingUtilities.getAncestorOfClass(DockableFrame.class, focused);
    if (frame != null && frames.get(frame.getKey()) != frame) {
      return;
    }
    if (setActive(frame)) {
      relayout();
    }
  }

  /** Builds the holder's content anew from the frames' states. */
  void relayout() {
    if (loadingLayout) {
      return;
    }
    Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
    pendingRelayouts++;
    layoutGeneration++;
    rememberSideSizes();
    holder.removeAll();
    sidePanels.clear();
    if (maximizedFrame != null) {
      holder.add(maximizedFrame, BorderLayout.CENTER);
    } else {
      Component center = workspaceArea;
      for (int side : SIDES) {
        JComponent panel = createSidePanel(side);
        if (panel != null) {
          sidePanels.put(side, panel);
          center = createSplit(side, panel, center);
        }
        JComponent bar = createAutohideBar(side);
        if (bar != null) {
          holder.add(bar, borderConstraint(side));
        }
      }
      holder.add(center, BorderLayout.CENTER);
    }
    holder.revalidate();
    holder.repaint();
    if (focused != null && focused.isShowing() && SwingUtilities.isDescendingFrom(focused, holder)) {
      focused.requestFocusInWindow();
    }
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        pendingRelayouts--;
      }
    });
  }

  private void rememberSideSizes() {
    for (Map.Entry<Integer, JComponent> panel : sidePanels.entrySet()) {
      JComponent component = panel.getValue();
      if (component.isShowing()) {
        sideSizes.put(panel.getKey(), isVerticalSide(panel.getKey()) ? component.getWidth() : component.getHeight());
      }
    }
  }

  /** The docked frames of one side, by index; frames of one index share a tabbed place. */
  private JComponent createSidePanel(final int side) {
    TreeMap<Integer, List<DockableFrame>> places = new TreeMap<Integer, List<DockableFrame>>();
    for (DockableFrame frame : frames.values()) {
      DockContext context = frame.getContext();
      if (context.side == side
          && (context.mode == DockContext.STATE_FRAMEDOCKED || context.mode == DockContext.STATE_AUTOHIDE_SHOWING)) {
        List<DockableFrame> place = places.get(context.index);
        if (place == null) {
          place = new ArrayList<DockableFrame>();
          places.put(context.index, place);
        }
        place.add(frame);
      }
    }
    if (places.isEmpty()) {
      return null;
    }
    Component content = null;
    for (Map.Entry<Integer, List<DockableFrame>> place : places.entrySet()) {
      List<DockableFrame> placeFrames = place.getValue();
      Component part = placeFrames.size() == 1 ? placeFrames.get(0) : createTabs(side + ":" + place.getKey(), placeFrames);
      if (content == null) {
        content = part;
      } else {
        JSplitPane split = newSplitPane(isVerticalSide(side) ? JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT,
            content, part);
        split.setResizeWeight(0.5);
        content = split;
      }
    }
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(content, BorderLayout.CENTER);
    panel.setMinimumSize(new Dimension(0, 0));
    Integer size = sideSizes.get(side);
    if (size != null && size > 0) {
      Dimension preferred = panel.getPreferredSize();
      if (isVerticalSide(side)) {
        preferred.width = size;
      } else {
        preferred.height = size;
      }
      panel.setPreferredSize(preferred);
    }
    return panel;
  }

  private JTabbedPane createTabs(final String place, final List<DockableFrame> placeFrames) {
    final JTabbedPane tabs = new JTabbedPane(JTabbedPane.BOTTOM);
    DockableFrame selected = placeFrames.get(0);
    for (DockableFrame frame : placeFrames) {
      tabs.addTab(frame.getTabTitle(), frame.getFrameIcon(), frame);
      if (frame.getKey().equals(selectedTabs.get(place))) {
        selected = frame;
      }
    }
    if (activeFrame != null && placeFrames.contains(activeFrame)) {
      selected = activeFrame;
    }
    tabs.setSelectedComponent(selected);
    selectedTabs.put(place, selected.getKey());
    final DockableFrame initial = selected;
    final int generation = layoutGeneration;
    tabs.addChangeListener(new ChangeListener() {
      private DockableFrame shown = initial;

      public void stateChanged(final ChangeEvent e) {
        DockableFrame now = (DockableFrame) tabs.getSelectedComponent();
        if (now == shown || generation != layoutGeneration) {
          return;
        }
        DockableFrame hidden = shown;
        shown = now;
        if (hidden != null) {
          hidden.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_TABHIDDEN);
        }
        if (now != null) {
          selectedTabs.put(place, now.getKey());
          now.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_TABSHOWN);
        }
      }
    });
    return tabs;
  }

  /** One button per auto-hidden frame of the side; a press shows the frame or hides it again. */
  private JComponent createAutohideBar(final int side) {
    JPanel bar = null;
    for (final DockableFrame frame : frames.values()) {
      DockContext context = frame.getContext();
      if (context.side != side
          || (context.mode != DockContext.STATE_AUTOHIDE && context.mode != DockContext.STATE_AUTOHIDE_SHOWING)) {
        continue;
      }
      if (bar == null) {
        bar = new JPanel();
        bar.setLayout(new BoxLayout(bar, isVerticalSide(side) ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
      }
      JToggleButton button = new JToggleButton(frame.getSideTitle(), frame.getFrameIcon());
      button.setSelected(frame.isAutohideShowing());
      button.setFocusable(false);
      button.addActionListener(e -> {
        if (frame.isAutohideShowing()) {
          autohideFrame(frame.getKey());
        } else {
          activateFrame(frame.getKey());
        }
      });
      bar.add(button);
    }
    return bar;
  }

  private JSplitPane createSplit(final int side, final JComponent panel, final Component center) {
    boolean vertical = isVerticalSide(side);
    boolean first = side == DockContext.DOCK_SIDE_WEST || side == DockContext.DOCK_SIDE_NORTH;
    JSplitPane split = newSplitPane(vertical ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT,
        first ? panel : center, first ? center : panel);
    // The workspace takes what the window gains or loses.
    split.setResizeWeight(first ? 0 : 1);
    return split;
  }

  private static JSplitPane newSplitPane(final int orientation, final Component left, final Component right) {
    JSplitPane split = new JSplitPane(orientation, true, left, right);
    split.setBorder(BorderFactory.createEmptyBorder());
    int dividerSize = UIManager.getInt("JideSplitPane.dividerSize");
    if (dividerSize > 0) {
      split.setDividerSize(dividerSize);
    }
    return split;
  }

  /** West and east sides run top to bottom. */
  private static boolean isVerticalSide(final int side) {
    return side == DockContext.DOCK_SIDE_WEST || side == DockContext.DOCK_SIDE_EAST;
  }

  private static String borderConstraint(final int side) {
    switch (side) {
      case DockContext.DOCK_SIDE_NORTH:
        return BorderLayout.NORTH;
      case DockContext.DOCK_SIDE_SOUTH:
        return BorderLayout.SOUTH;
      case DockContext.DOCK_SIDE_EAST:
        return BorderLayout.EAST;
      default:
        return BorderLayout.WEST;
    }
  }
}
