/*
 * Paints a 13x13 Metal-style radio button icon from a shared image cache. On first paint it
 * renders all eight combinations of four render states and two selection states into one 52x26
 * ARGB image. Render state picks the column and selection the row. Later paints copy the matching
 * 13x13 cell. One instance is shared through getInstance.
 */
package norterex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Metal Look&Feel radio button icon.
 *
 */
final class RadioButtonIcon implements Icon, UIResource
{
  private static final Stroke outlineStroke = new BasicStroke(1.5f);

  private static final Icon instance = new RadioButtonIcon();

  /**
   * Created lazily on first paint and reused afterwards, so it keeps the Metal colors current at
   * that moment.
   */
  private BufferedImage cacheImage;

  public static Icon getInstance()
  {
    return instance;
  }

  private RadioButtonIcon()
  {
  }

  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    if (cacheImage == null)
    {
      cacheImage = new BufferedImage(4*13, 2*13, BufferedImage.TYPE_INT_ARGB);
      renderFrames();
    }

    ButtonModel model = ((AbstractButton)c).getModel();

    // Determine selection state
    int selectionState = model.isSelected() ? 1 : 0;

    // Determine rendering state
    int renderState;
    // Render state codes are 0 normal, 1 disabled, 2 pressed while armed and 3 armed only. A
    // disabled button is 1 regardless of press.
    if (model.isEnabled())
    {
      if (model.isPressed() && model.isArmed())
        renderState = 2;
      else if (model.isArmed())
        renderState = 3;
      else
        renderState = 0;
    }
    else
    {
      renderState = 1;
    }

    // Translating before and restoring afterwards lets drawFrame paint at 0,0 and leaves the
    // caller's graphics origin unchanged.
    g.translate(x, y);
    try
    {
      drawFrame(g, c, selectionState, renderState);
    }
    finally
    {
      g.translate(-x, -y);
    }
  }

  public int getIconWidth()
  {
    return 13;
  }

  public int getIconHeight()
  {
    return 13;
  }

  private void drawFrame(Graphics g, Component c, int selectionState, int renderState)
  {
    // For example, a selected pressed button (selection 1, render 2) copies the source cell from x
    // 26 to 39 and y 13 to 26.
    int ox = 13*renderState;
    int oy = 13*selectionState;
    g.drawImage(cacheImage, 0, 0, 13, 13, ox, oy, ox + 13, oy + 13, c);
  }

  private void renderFrames()
  {
    Graphics2D g = cacheImage.createGraphics();

    Object antialiasingHints = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    try
    {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      Rectangle clip = new Rectangle(0, 0, 13, 13);
      for (int renderState = 0; renderState <= 3; renderState++)
      {
        int ox = 13*renderState;
        for (int selectionState = 0; selectionState <= 1; selectionState++)
        {
          int oy = 13*selectionState;
          // Each cell is painted at its own offset under a 13x13 clip, so shapes drawn at 0..12
          // land in that cell without bleeding into neighbours.
          g.translate(ox, oy);
          try
          {
            g.setClip(clip);
            paintState(g, renderState, selectionState == 1);
          }
          finally
          {
            g.translate(-ox, -oy);
          }
        }
      }
    }
    finally
    {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasingHints);
      g.dispose();
    }
  }

  private void paintState(Graphics2D g, int state, boolean selected)
  {
    // The disabled state 1 gets no gradient base. Only states 2 and 3 get the inner border, and
    // state 2 also uses the darker pressed gradient.
    boolean enabled = state != 1;
    if (enabled)
      paintBase(g, state == 2);
    if (state == 2 || state == 3)
      paintBorder(g, 1, 1, 10);
    if (selected)
      paintDot(g, enabled, 4, 4, 5);
    paintShadow(g, enabled);
  }

  private void paintBase(Graphics2D g, boolean pressed)
  {
    Color base, background;
    if (pressed)
    {
      base = MetalLookAndFeel.getControlShadow();
      background = MetalLookAndFeel.getControlHighlight();
    }
    else
    {
      base = MetalLookAndFeel.getControl();
      background = MetalLookAndFeel.getControlHighlight().brighter();
    }
    // Diagonal gradient from top-left to bottom-right across the 12x12 oval.
    g.setPaint(new GradientPaint(0.0f, 0.0f, base, 12.0f, 12.0f, background));
    g.fillOval(0, 0, 12, 12);
  }

  private void paintBorder(Graphics2D g, int x0, int y0, int size)
  {
    g.setPaint(GradientPaints.createShadowGradient(x0, y0, x0 + size, y0 + size));

    Stroke oldStroke = g.getStroke();
    try
    {
      g.setStroke(outlineStroke);
      g.drawOval(x0, y0, size, size);
    }
    finally
    {
      g.setStroke(oldStroke);
    }
  }

  private void paintDot(Graphics2D g, boolean enabled, int x0, int y0, int size)
  {
    g.translate(x0, y0);
    try
    {
      if (enabled)
      {
        Color dotColor = UIManager.getColor("RadioButton.check");
        g.setColor(dotColor);
        g.fillOval(0, 0,  size, size);

        // A translucent white arc over the dot's upper left adds a highlight.
        g.setColor(new Color(1.0f, 1.0f, 1.0f, 0.3f));
        g.drawArc(0, 0,  size, size,  95, 80);
        g.drawArc(1, 1, size - 1, size - 1, 120, 30);
      }
      else
      {
        g.setColor(MetalLookAndFeel.getControlDisabled());
        g.fillOval(0, 0, size, size);
      }
    }
    finally
    {
      g.translate(-x0, -y0);
    }
  }

  private void paintShadow(Graphics2D g, boolean enabled)
  {
    // The outline is drawn last so it sits on top of the base, border and dot.
    g.setColor(enabled ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlDisabled());
    g.drawOval(0, 0, 12, 12);
  }
}
