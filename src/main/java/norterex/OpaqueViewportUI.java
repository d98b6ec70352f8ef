/*
 * Paints a viewport through its view's UI when the viewport is opaque and the view's getUI, read
 * reflectively, returns a ViewportPainter; in every other case the basic viewport painting runs. A
 * ViewportRepainter change listener is added on install and removed on uninstall, so it is
 * attached only while this UI is in use.
 */
package norterex;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicViewportUI;

/**
 * Viewport UI that lets the UI of an opaque view paint the viewport.
 */
public final class OpaqueViewportUI extends BasicViewportUI {

  public static ComponentUI createUI(JComponent c) {
    return new OpaqueViewportUI();
  }

  private final ChangeListener viewportListener = new ViewportRepainter(this);

  public OpaqueViewportUI() {
  }

  @Override
  public void installUI(JComponent c) {
    super.installUI(c);
    ((JViewport)c).addChangeListener(viewportListener);
  }

  @Override
  public void uninstallUI(JComponent c) {
    ((JViewport)c).removeChangeListener(viewportListener);
    super.uninstallUI(c);
  }

  @Override
  public void update(Graphics graphics, JComponent c) {
    final JViewport viewport = (JViewport)c;
    final ViewportPainter uiDelegate = findCustomUI(viewport);
    if (uiDelegate != null) {
      uiDelegate.paint(graphics, viewport);
    } else {
      super.update(graphics, c);
    }
  }

  final ViewportPainter findCustomUI(JViewport viewport) {
    // A non-opaque viewport always gets the basic painting.
    if (!viewport.isOpaque())
      return null;

    final Component view = viewport.getView();
    if (view == null)
      return null;

    final Object ui = Reflection.invokeGetterOrDefault(view, "getUI", null);
    if (ui instanceof ViewportPainter)
      return (ViewportPainter)ui;

    return null;
  }

}
