// Stand-in for JIDE's commercial docking framework (com.jidesoft.docking), which no registry
// serves: a panel with a title pane and a content pane that a DockingManager docks, hides,
// auto-hides, activates and maximizes by its key.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.plaf.basic.BasicDockableFrameTitlePane;

public class DockableFrame extends JPanel {

  /** Title pane buttons, for setAvailableButtons. */
  public static final int BUTTON_CLOSE = 1;
  public static final int BUTTON_AUTOHIDE = 2;
  public static final int BUTTON_MAXIMIZE = 4;

  private final Icon frameIcon;
  private final DockContext context = new DockContext();
  private final List<DockableFrameListener> listeners = new ArrayList<DockableFrameListener>();
  private final BasicDockableFrameTitlePane titlePane;
  private final Action closeAction = new AbstractAction("Hide") {
    public void actionPerformed(final ActionEvent e) {
      if (dockingManager != null) {
        dockingManager.hideFrame(key);
      }
    }
  };
  private final Action autohideAction = new AbstractAction("Auto-hide") {
    public void actionPerformed(final ActionEvent e) {
      if (dockingManager == null) {
        return;
      }
      if (isAutohide() || isAutohideShowing()) {
        dockingManager.dockFrame(key);
      } else {
        dockingManager.autohideFrame(key);
      }
    }
  };
  private final Action maximizeAction = new AbstractAction("Maximize") {
    public void actionPerformed(final ActionEvent e) {
      if (dockingManager == null) {
        return;
      }
      if (isMaximized()) {
        dockingManager.restoreFrame();
      } else {
        dockingManager.maximizeFrame(key);
      }
    }
  };

  private DefaultDockingManager dockingManager;
  private Container contentPane = new JPanel();
  private String key;
  private String title;
  private String tabTitle;
  private String sideTitle;
  private JComponent titleLabelComponent;
  private boolean showContextMenu = true;
  private int availableButtons = BUTTON_CLOSE | BUTTON_AUTOHIDE | BUTTON_MAXIMIZE;
  private boolean active;

  public DockableFrame(final Icon frameIcon) {
    super(new BorderLayout());
    this.frameIcon = frameIcon;
    // Focus moves into the frame through its own traversal policy (see focusFrame).
    setFocusTraversalPolicyProvider(true);
    Border border = UIManager.getBorder("DockableFrame.border");
    if (border != null) {
      setBorder(border);
    }
    Color background = UIManager.getColor("DockableFrame.background");
    if (background != null) {
      setBackground(background);
    }
    titlePane = new BasicDockableFrameTitlePane(this);
    add(titlePane, BorderLayout.NORTH);
    add(contentPane, BorderLayout.CENTER);
  }

  public String getKey() {
    return key;
  }

  public void setKey(final String key) {
    this.key = key;
  }

  public Icon getFrameIcon() {
    return frameIcon;
  }

  public DockContext getContext() {
    return context;
  }

  public Container getContentPane() {
    return contentPane;
  }

  public void setContentPane(final Container contentPane) {
    remove(this.contentPane);
    this.contentPane = contentPane;
    add(contentPane, BorderLayout.CENTER);
    revalidate();
    repaint();
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(final String title) {
    this.title = title;
    titlePane.updateTitle();
  }

  /** The text of the frame's tab when it shares its place with other frames. */
  public String getTabTitle() {
    return tabTitle != null ? tabTitle : title;
  }

  public void setTabTitle(final String tabTitle) {
    this.tabTitle = tabTitle;
    if (dockingManager != null) {
      dockingManager.relayout();
    }
  }

  /** The text of the frame's button on the side bar while it is auto-hidden. */
  public String getSideTitle() {
    return sideTitle != null ? sideTitle : getTabTitle();
  }

  public void setSideTitle(final String sideTitle) {
    this.sideTitle = sideTitle;
    if (dockingManager != null) {
      dockingManager.relayout();
    }
  }

  /** A component shown in the title pane in place of the title text, or null. */
  public JComponent getTitleLabelComponent() {
    return titleLabelComponent;
  }

  public void setTitleLabelComponent(final JComponent titleLabelComponent) {
    this.titleLabelComponent = titleLabelComponent;
    titlePane.updateTitle();
  }

  public boolean isShowContextMenu() {
    return showContextMenu;
  }

  /** Whether a right click on the title pane offers the frame's actions. */
  public void setShowContextMenu(final boolean showContextMenu) {
    this.showContextMenu = showContextMenu;
  }

  public int getAvailableButtons() {
    return availableButtons;
  }

  /** The title pane buttons: an or of BUTTON_CLOSE, BUTTON_AUTOHIDE and BUTTON_MAXIMIZE, or 0. */
  public void setAvailableButtons(final int availableButtons) {
    this.availableButtons = availableButtons;
    titlePane.updateTitle();
  }

  public void addDockableFrameListener(final DockableFrameListener listener) {
    listeners.add(listener);
  }

  /** Hides the frame. */
  public Action getCloseAction() {
    return closeAction;
  }

  /** Auto-hides the frame, or docks it again when it is auto-hidden. */
  public Action getAutohideAction() {
    return autohideAction;
  }

  /** Maximizes the frame, or restores it when it is maximized. */
  public Action getMaximizeAction() {
    return maximizeAction;
  }

  public boolean isActive() {
    return active;
  }

  public boolean isAutohide() {
    return context.mode == DockContext.STATE_AUTOHIDE;
  }

  public boolean isAutohideShowing() {
    return context.mode == DockContext.STATE_AUTOHIDE_SHOWING;
  }

  public boolean isMaximized() {
    return dockingManager != null && dockingManager.getMaximizedFrame() == this;
  }

  DefaultDockingManager getDockingManager() {
    return dockingManager;
  }

  void setDockingManager(final DefaultDockingManager dockingManager) {
    this.dockingManager = dockingManager;
  }

  void setActive(final boolean active) {
    this.active = active;
    fireDockableFrameEvent(active ? DockableFrameEvent.DOCKABLE_FRAME_ACTIVATED
        : DockableFrameEvent.DOCKABLE_FRAME_DEACTIVATED);
  }

  /** Moves the focus into the frame unless it is there already. */
  void focusFrame() {
    Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
    if (owner != null && SwingUtilities.isDescendingFrom(owner, this)) {
      return;
    }
    FocusTraversalPolicy policy = getFocusTraversalPolicy();
    Component target = policy == null ? null : policy.getDefaultComponent(this);
    if (target != null) {
      target.requestFocusInWindow();
    }
  }

  /**
   * Brings the actions and the title pane up to the frame's state, then tells the listeners.
   */
  void fireDockableFrameEvent(final int id) {
    autohideAction.putValue(Action.NAME, isAutohide() || isAutohideShowing() ? "Dock" : "Auto-hide");
    maximizeAction.putValue(Action.NAME, isMaximized() ? "Restore" : "Maximize");
    titlePane.updateTitle();
    DockableFrameEvent event = new DockableFrameEvent(this, id);
    for (DockableFrameListener listener : new ArrayList<DockableFrameListener>(listeners)) {
      event.dispatchTo(listener);
    }
  }
}
