/*
 * Wraps another Popup to give popup contents a drop shadow. getPopup takes an instance from a
 * small shared pool or makes one, and init records the position and, unless the owner is a
 * JComboBox, replaces the content parent's border with the shadow border and makes it non-opaque,
 * saving the old values. When the contents sit in a JWindow, show first captures the screen strips
 * the shadow will cover and then shows the delegate. hide restores the saved border and opacity,
 * clears the references and puts the instance back into the pool. The static tmpPoint and
 * tmpBounds are reused by every capture.
 */
package norterex;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.JWindow;
import javax.swing.Popup;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public final class ShadowPopup extends Popup {
   private static final Border SHADOW_BORDER = ShadowBorder2.getInstance();
   private static final Point tmpPoint = new Point();
   private static final Rectangle tmpBounds = new Rectangle();
   // Reusable instances, at most 5
   private static List pool;
   private static boolean shadowSupported = true;
   private Component anchor;
   private Component content;
   private int screenX;
   private int screenY;
   private Popup delegate;
   private boolean savedOpaque;
   private Border savedBorder;
   private Container shadowContainer;

   static Popup getPopup(Component owner, Component contents, int x, int y, Popup delegate) {
      ShadowPopup popup;
      // Pool access is guarded by the class lock; the list is created on the first request.
      synchronized(ShadowPopup.class) {
         if(pool == null) {
            pool = new ArrayList(5);
         }

         if(pool.size() > 0) {
            popup = (ShadowPopup)pool.remove(0);
         } else {
            popup = new ShadowPopup();
         }
      }

      // Set up outside the lock, since the taken instance now belongs to this caller alone.
      popup.init(owner, contents, x, y, delegate);
      return popup;
   }

   private ShadowPopup() {
   }

   @Override
   public void hide() {
      // The parent is read while content is still set, before the references are cleared below.
      JComponent parent = (JComponent)this.content.getParent();
      this.delegate.hide();
      // Restores only what init changed: for a JComboBox owner init left the parent as it was, so
      // its border is not the shadow border and nothing is reverted.
      if(parent.getBorder() == SHADOW_BORDER) {
         parent.setBorder(this.savedBorder);
         parent.setOpaque(this.savedOpaque);
         this.savedBorder = null;
         // Set only when init found a JWindow; clearing the two markers drops the captured shadow
         // images.
         if(this.shadowContainer != null) {
            parent.putClientProperty(MarkingPopupFactory.LIGHTWEIGHT_MARKER, null);
            parent.putClientProperty(MarkingPopupFactory.HEAVYWEIGHT_MARKER, null);
            this.shadowContainer = null;
         }
      }

      this.anchor = null;
      this.content = null;
      this.delegate = null;
      recycle(this);
   }

   @Override
   public void show() {
      // The capture runs before the delegate is shown, so the strips hold what lies under the
      // popup rather than the popup itself.
      if(this.shadowContainer != null) {
         this.captureShadow();
      }

      this.delegate.show();
   }

   private static void recycle(ShadowPopup popup) {
      synchronized(ShadowPopup.class) {
         // The pool exists here because getPopup created it before any instance; beyond five,
         // hidden instances are dropped.
         if(pool.size() < 5) {
            pool.add(popup);
         }

      }
   }

   private void init(Component owner, Component contents, int x, int y, Popup delegate) {
      this.anchor = owner;
      this.content = contents;
      this.delegate = delegate;
      this.screenX = x;
      this.screenY = y;
      // Combo box popups get no shadow; their parent is left untouched.
      if(!(owner instanceof JComboBox)) {
         Container panelContainer = null;

         // Stops at the first JWindow or AWT Panel above the contents; only a JWindow triggers a
         // screen capture later.
         for(Container parent = contents.getParent(); parent != null; parent = parent.getParent()) {
            if(parent instanceof JWindow) {
               parent.setBackground(contents.getBackground());
               this.shadowContainer = parent;
               panelContainer = parent;
               break;
            }

            if(parent instanceof Panel) {
               Color background = parent.getBackground();
               // Masking with 16777215 keeps the RGB bits and drops alpha, so new Color(rgb, true)
               // is fully transparent: an opaque white background 0xFFFFFFFF becomes 0x00FFFFFF,
               // and a background already equal to that is left alone.
               int rgb = contents.getBackground().getRGB() & 16777215;
               if(background == null || background.getRGB() != rgb) {
                  parent.setBackground(new Color(rgb, true));
               }

               panelContainer = parent;
               break;
            }
         }

         JComponent contentParent = (JComponent)contents.getParent();
         this.savedOpaque = contentParent.isOpaque();
         this.savedBorder = contentParent.getBorder();
         // Non-opaque so the transparent parts of the shadow border show what is behind.
         contentParent.setOpaque(false);
         contentParent.setBorder(SHADOW_BORDER);
         // The found container is resized if there is one, else the content parent, so the
         // preferred size now includes the shadow border's insets.
         if(panelContainer != null) {
            panelContainer.setSize(panelContainer.getPreferredSize());
         } else {
            contentParent.setSize(contentParent.getPreferredSize());
         }

      }
   }

   // Captures the screen strips below and to the right of the popup so the shadow border can draw over them.
   private void captureShadow() {
      // Creating the Robot or capturing can fail with AWTException or SecurityException; both are
      // caught and the popup is shown without the captured images.
      try {
         Robot robot = new Robot();
         Dimension size = this.shadowContainer.getPreferredSize();
         int width = size.width;
         int height = size.height;
         // Example: a popup at screen (100,200) with preferred size 150x80 captures the bottom
         // strip (100,275,150,5) and the right strip (245,200,5,75).
         tmpBounds.setBounds(this.screenX, this.screenY + height - 5, width, 5);
         BufferedImage bottomShadow = robot.createScreenCapture(tmpBounds);
         tmpBounds.setBounds(this.screenX + width - 5, this.screenY, 5, height - 5);
         BufferedImage rightShadow = robot.createScreenCapture(tmpBounds);
         JComponent parent = (JComponent)this.content.getParent();
         // The two images are handed to the shadow border through the content parent's client
         // properties.
         parent.putClientProperty(MarkingPopupFactory.LIGHTWEIGHT_MARKER, bottomShadow);
         parent.putClientProperty(MarkingPopupFactory.HEAVYWEIGHT_MARKER, rightShadow);
         JComponent layeredPane = findRootPane(this.anchor);
         // findRootPane yields null only for a null anchor; the screen captures are then kept as
         // they are.
         if(layeredPane == null) {
            return;
         }

         int paneWidth = layeredPane.getWidth();
         int paneHeight = layeredPane.getHeight();
         tmpPoint.x = this.screenX;
         tmpPoint.y = this.screenY;
         // The layered pane is then painted over the same strips, using the popup corner converted
         // from screen to pane coordinates.
         SwingUtilities.convertPointFromScreen(tmpPoint, layeredPane);
         tmpBounds.x = tmpPoint.x;
         tmpBounds.y = tmpPoint.y + height - 5;
         tmpBounds.width = width;
         tmpBounds.height = 5;
         // Clips the strip to the pane: with pane width 400 and a strip at x 300 of width 150, the
         // width becomes 100; a strip fully outside is empty and skipped.
         if(tmpBounds.x + tmpBounds.width > paneWidth) {
            tmpBounds.width = paneWidth - tmpBounds.x;
         }

         if(tmpBounds.y + tmpBounds.height > paneHeight) {
            tmpBounds.height = paneHeight - tmpBounds.y;
         }

         Graphics graphics;
         boolean doubleBuffered;
         if(!tmpBounds.isEmpty()) {
            graphics = bottomShadow.createGraphics();
            // Translating by the strip origin maps the strip's top-left corner onto pixel (0,0) of
            // the captured image.
            graphics.translate(-tmpBounds.x, -tmpBounds.y);
            graphics.setClip(tmpBounds);
            doubleBuffered = layeredPane.isDoubleBuffered();
            // Double buffering is switched off only for this paint into the image and restored
            // right after.
            layeredPane.setDoubleBuffered(false);
            layeredPane.paint(graphics);
            layeredPane.setDoubleBuffered(doubleBuffered);
            graphics.dispose();
         }

         // The right strip gets the same clip and overpaint, excluding the 5 pixel corner already
         // covered by the bottom strip.
         tmpBounds.x = tmpPoint.x + width - 5;
         tmpBounds.y = tmpPoint.y;
         tmpBounds.width = 5;
         tmpBounds.height = height - 5;
         if(tmpBounds.x + tmpBounds.width > paneWidth) {
            tmpBounds.width = paneWidth - tmpBounds.x;
         }

         if(tmpBounds.y + tmpBounds.height > paneHeight) {
            tmpBounds.height = paneHeight - tmpBounds.y;
         }

         if(!tmpBounds.isEmpty()) {
            graphics = rightShadow.createGraphics();
            graphics.translate(-tmpBounds.x, -tmpBounds.y);
            graphics.setClip(tmpBounds);
            doubleBuffered = layeredPane.isDoubleBuffered();
            layeredPane.setDoubleBuffered(false);
            layeredPane.paint(graphics);
            layeredPane.setDoubleBuffered(doubleBuffered);
            graphics.dispose();
         }
      } catch (AWTException e) {
         shadowSupported = false;
      } catch (SecurityException e) {
         shadowSupported = false;
      }

   }

   /**
    * Starts at the component, or its parent when it is not a Container, and climbs until a Window;
    * each JRootPane on the way that is not inside a JInternalFrame replaces the result with its
    * layered pane, so the outermost one wins. With none found, the starting container is returned.
    */
   private static JComponent findRootPane(Component component) {
      Container container = null;
      if(component != null) {
         container = component instanceof Container?(Container)component:component.getParent();
      }

      for(Container current = container; current != null; current = current.getParent()) {
         if(current instanceof JRootPane) {
            // Root panes of internal frames are skipped, so the result is the layered pane of the
            // enclosing window's root pane.
            if(!(current.getParent() instanceof JInternalFrame)) {
               container = ((JRootPane)current).getLayeredPane();
            }
         } else if(current instanceof Window) {
            break;
         }
      }

      return (JComponent)container;
   }
}
