/*
 * Swing tooltip UI that draws plain or HTML tip text. For tips on ActionButton components, it also
 * draws the action's accelerator after the text in the sub-text font. One shared instance serves
 * every tooltip. installUI reads colors, border, fonts, delimiter and the hide flag from
 * UIManager. The size methods use the same offsets as paint, so the measured box fits what is
 * drawn. HTML text is drawn by the View that BasicHTML stores in the "html" client property.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ToolTipUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.View;

public final class SmartToolTipUI extends ToolTipUI {
  /**
   * Shared by all tooltips, so the instance fields hold whatever the latest installUI call set.
   */
  private static final SmartToolTipUI INSTANCE = new SmartToolTipUI();
  /**
   * Created on first install and then reused for every tip.
   */
  private static PropertyChangeListener sharedListener;
  private String acceleratorDelimiter;
  private boolean hideAccelerator;
  private PropertyChangeListener propertyListener;
  private Font subTextFont;

  public static ComponentUI createUI(JComponent c) {
    return INSTANCE;
  }

  private static PropertyChangeListener getSharedListener() {
    if (sharedListener == null) {
      sharedListener = new ToolTipPropertyListener();
    }
    return sharedListener;
  }

  @Override
  public void installUI(JComponent c) {
    JToolTip tip = (JToolTip) c;
    LookAndFeel.installColorsAndFont(tip, "ToolTip.background", "ToolTip.foreground", "ToolTip.font");
    installBorderAndColors(tip);
    // Sets or clears the html client property that getHtmlView reads later.
    BasicHTML.updateRenderer(tip, tip.getTipText());
    propertyListener = getSharedListener();
    tip.addPropertyChangeListener(propertyListener);
    subTextFont = MetalLookAndFeel.getSubTextFont();
    acceleratorDelimiter = UIManager.getString("MenuItem.acceleratorDelimiter");
    // Falls back to "-" when the look and feel supplies no delimiter.
    if (acceleratorDelimiter == null) {
      acceleratorDelimiter = "-";
    }

    Boolean hide = (Boolean) UIManager.get("ToolTip.hideAccelerator");
    // A missing key counts as false, so accelerators are shown by default.
    hideAccelerator = hide != null && hide.booleanValue();
  }

  @Override
  public void uninstallUI(JComponent c) {
    LookAndFeel.uninstallBorder(c);
    // Updating with an empty string clears the html renderer set up in installUI.
    BasicHTML.updateRenderer(c, "");
    c.removePropertyChangeListener(propertyListener);
    propertyListener = null;
  }

  @Override
  public void paint(Graphics g, JComponent c) {
    JToolTip tip = (JToolTip) c;
    Font font = tip.getFont();
    Dimension size = tip.getSize();
    g.setColor(tip.getBackground());
    g.fillRect(0, 0, size.width, size.height);
    g.setColor(tip.getForeground());
    g.setFont(font);
    String tipText = StringUtils.nullToEmpty(tip.getTipText());
    Insets insets = tip.getInsets();
    // The text area is the tip's size minus its insets.
    Rectangle paintTextR = new Rectangle(insets.left, insets.top, size.width - (insets.left + insets.right), size.height - (insets.top + insets.bottom));
    View v = getHtmlView(tip);
    if (v != null) {
      v.paint(g, paintTextR);
    } else {
      FontMetrics fm = tip.getFontMetrics(font);
      // Plain text starts 3 pixels in, which matches the 6 pixels that getPreferredSize adds. The
      // baseline sits at the top plus the font ascent.
      int x = paintTextR.x + 3;
      int y = paintTextR.y + fm.getAscent();
      g.drawString(tipText, x, y);
      String acceleratorText = getAcceleratorText(tip);
      if (acceleratorText != null) {
        g.setFont(subTextFont);
        // The accelerator is drawn 12 pixels past the text width, the same gap that
        // getPreferredSize adds.
        g.drawString(acceleratorText, x + fm.stringWidth(tipText) + 12, y);
      }
    }
  }

  @Override
  public Dimension getPreferredSize(JComponent c) {
    JToolTip tip = (JToolTip) c;
    Insets insets = tip.getInsets();
    Dimension prefSize = new Dimension(insets.left + insets.right, insets.top + insets.bottom);
    String tipText = StringUtils.nullToEmpty(tip.getTipText());
    // An empty or null tip measures as its insets alone.
    if (tipText.length() > 0) {
      View v = getHtmlView(tip);
      if (v != null) {
        prefSize.width += (int) v.getPreferredSpan(0);
        prefSize.height += (int) v.getPreferredSpan(1);
      } else {
        FontMetrics fm = tip.getFontMetrics(tip.getFont());
        // Example: with insets of 2 on each side, text 80 wide and an accelerator 30 wide, the
        // width is 4 + (80 + 6) + (30 + 12) = 132.
        prefSize.width += fm.stringWidth(tipText) + 6;
        prefSize.height += fm.getHeight();
        String acceleratorText = getAcceleratorText(tip);
        if (acceleratorText != null) {
          FontMetrics acceleratorFm = tip.getFontMetrics(subTextFont);
          prefSize.width += acceleratorFm.stringWidth(acceleratorText) + 12;
        }
      }
    }

    return prefSize;
  }

  @Override
  public Dimension getMinimumSize(JComponent c) {
    JToolTip tip = (JToolTip) c;
    Dimension d = getPreferredSize(tip);
    View v = getHtmlView(tip);
    if (v != null) {
      // The minimum width shrinks by the HTML view's gap between its preferred and minimum spans;
      // the height stays at the preferred height.
      d.width = (int) (d.width - (v.getPreferredSpan(0) - v.getMinimumSpan(0)));
    }

    return d;
  }

  @Override
  public Dimension getMaximumSize(JComponent c) {
    JToolTip tip = (JToolTip) c;
    Dimension d = getPreferredSize(tip);
    View v = getHtmlView(tip);
    if (v != null) {
      // The maximum width grows by the HTML view's gap between its maximum and preferred spans.
      d.width = (int) (d.width + (v.getMaximumSpan(0) - v.getPreferredSpan(0)));
    }

    return d;
  }

  private View getHtmlView(JToolTip tip) {
    return (View) tip.getClientProperty("html");
  }

  private String getAcceleratorText(JToolTip tip) {
    String text = null;
    // Stays null when accelerators are hidden, when the tip's component is not an ActionButton, or
    // when its action has no accelerator key.
    if (tip != null && !hideAccelerator) {
      JComponent comp = tip.getComponent();
      if (comp instanceof ActionButton) {
        Action action = (Action) ((ActionButton) comp).getCommandAction();
        KeyStroke ks = ActionProperties.getAcceleratorKey(action);
        if (ks != null) {
          text = StringUtils.join(KeyEvent.getKeyModifiersText(ks.getModifiers()), acceleratorDelimiter, KeyEvent.getKeyText(ks.getKeyCode()));
        }
      }
    }

    return text;
  }

  void installBorderAndColors(JComponent c) {
    JComponent comp = ((JToolTip) c).getComponent();
    // A disabled component gets the inactive border and colors when the look and feel defines
    // them, and the normal keys otherwise. A tip with no component is treated as enabled.
    if (comp != null && !comp.isEnabled()) {
      if (UIManager.getBorder("ToolTip.borderInactive") != null) {
        LookAndFeel.installBorder(c, "ToolTip.borderInactive");
      } else {
        LookAndFeel.installBorder(c, "ToolTip.border");
      }

      if (UIManager.getColor("ToolTip.backgroundInactive") != null) {
        LookAndFeel.installColors(c, "ToolTip.backgroundInactive", "ToolTip.foregroundInactive");
      } else {
        LookAndFeel.installColors(c, "ToolTip.background", "ToolTip.foreground");
      }
    } else {
      LookAndFeel.installBorder(c, "ToolTip.border");
      LookAndFeel.installColors(c, "ToolTip.background", "ToolTip.foreground");
    }

  }
}
