// Stand-in for JIDE's commercial docking framework (com.jidesoft.docking), which no registry
// serves: the title pane at the top of a DockableFrame, with its title, its buttons and its
// context menu, styled by the DockableFrame* and DockableFrameTitlePane.* UI defaults.
package com.jidesoft.plaf.basic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import com.jidesoft.docking.DockableFrame;

public class BasicDockableFrameTitlePane extends JPanel {

  private final DockableFrame frame;
  private final JLabel titleLabel = new JLabel();
  private final JPanel buttons = new JPanel();
  private JComponent shownTitle;

  public BasicDockableFrameTitlePane(final DockableFrame frame) {
    super(new BorderLayout());
    this.frame = frame;
    setOpaque(false);
    buttons.setOpaque(false);
    buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
    add(buttons, BorderLayout.EAST);
    Border titleBorder = UIManager.getBorder("DockableFrame.titleBorder");
    Insets margin = UIManager.getInsets("DockableFrameTitlePane.margin");
    Border marginBorder = margin == null ? null : new EmptyBorder(margin);
    setBorder(titleBorder == null ? marginBorder
        : marginBorder == null ? titleBorder : new CompoundBorder(titleBorder, marginBorder));
    addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(final MouseEvent e) {
        if (!showContextMenu(e)) {
          focusFrame();
        }
      }

      @Override
      public void mouseReleased(final MouseEvent e) {
        showContextMenu(e);
      }
    });
    updateTitle();
  }

  /**
   * Brings title, icon, colours and buttons up to the frame's properties and state.
   */
  public void updateTitle() {
    JComponent title = frame.getTitleLabelComponent() != null ? frame.getTitleLabelComponent() : titleLabel;
    if (title != shownTitle) {
      if (shownTitle != null) {
        remove(shownTitle);
      }
      shownTitle = title;
      add(title, BorderLayout.CENTER);
    }
    titleLabel.setText(frame.getTitle());
    titleLabel.setIcon(Boolean.FALSE.equals(UIManager.get("DockableFrameTitlePane.showIcon")) ? null
        : frame.getFrameIcon());
    Color foreground = UIManager.getColor(frame.isActive() ? "DockableFrame.activeTitleForeground"
        : "DockableFrame.inactiveTitleForeground");
    if (foreground != null) {
      titleLabel.setForeground(foreground);
    }
    boolean autohidden = frame.isAutohide() || frame.isAutohideShowing();
    buttons.removeAll();
    addButton(DockableFrame.BUTTON_AUTOHIDE, frame.getAutohideAction(),
        autohidden ? "DockableFrameTitlePane.stopAutohideIcon" : "DockableFrameTitlePane.autohideIcon");
    addButton(DockableFrame.BUTTON_MAXIMIZE, frame.getMaximizeAction(),
        frame.isMaximized() ? "DockableFrameTitlePane.restoreIcon" : "DockableFrameTitlePane.maximizeIcon");
    addButton(DockableFrame.BUTTON_CLOSE, frame.getCloseAction(),
        autohidden ? "DockableFrameTitlePane.hideAutohideIcon" : "DockableFrameTitlePane.hideIcon");
    revalidate();
    repaint();
  }

  private void addButton(final int button, final Action action, final String iconKey) {
    if ((frame.getAvailableButtons() & button) == 0) {
      return;
    }
    JButton b = new JButton(action);
    Icon icon = UIManager.getIcon(iconKey);
    if (icon != null) {
      b.setIcon(icon);
      b.setHideActionText(true);
    }
    b.setToolTipText((String) action.getValue(Action.NAME));
    b.setFocusable(false);
    b.setBorderPainted(false);
    b.setContentAreaFilled(false);
    b.setMargin(new Insets(0, 0, 0, 0));
    buttons.add(b);
  }

  private boolean showContextMenu(final MouseEvent e) {
    if (!e.isPopupTrigger() || !frame.isShowContextMenu()) {
      return false;
    }
    JPopupMenu menu = new JPopupMenu();
    menu.add(frame.getAutohideAction());
    menu.add(frame.getMaximizeAction());
    menu.add(frame.getCloseAction());
    menu.show(e.getComponent(), e.getX(), e.getY());
    return true;
  }

  /** A press on the title moves the focus into the frame, which activates it. */
  private void focusFrame() {
    FocusTraversalPolicy policy = frame.getFocusTraversalPolicy();
    Component target = policy == null ? null : policy.getDefaultComponent(frame);
    if (target != null) {
      target.requestFocusInWindow();
    }
  }
}
