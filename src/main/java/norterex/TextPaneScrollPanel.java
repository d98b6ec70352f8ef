/*
 * Panel with a text pane's background and margin whose scroll steps are fractions of the visible
 * area and which fills its viewport whenever the viewport is big enough.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Scrollable panel with the background and margin of a text pane.
 */
public class TextPaneScrollPanel extends JPanel implements Scrollable
{
	public TextPaneScrollPanel()
	{
		setOpaque(true);
		setBackground(UIManager.getColor("TextPane.background"));

		Insets insets = UIManager.getInsets("TextPane.margin");
		if (insets != null)
			setBorder(new EmptyBorder(insets));

		setFocusCycleRoot(true);
		setFocusable(true);
	}

	public Dimension getPreferredScrollableViewportSize()
	{
		return getPreferredSize();
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		// Orientation 1 is SwingConstants.VERTICAL; the step is a tenth of the visible extent
		// rounded up, e.g. height 95 gives (9+95)/10 = 10.
		return (9 + (orientation == 1 ? visibleRect.height : visibleRect.width)) / 10;
	}

   public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
   {
      // A block is a third of the visible extent rounded up, e.g. width 301 gives (2+301)/3 = 101.
      return (2 + (orientation == 1 ? visibleRect.height : visibleRect.width)) / 3;
   }

   public boolean getScrollableTracksViewportWidth()
   {
      // The panel takes the viewport's width while it is at least the layout's minimum width;
      // narrower viewports keep the preferred width and scroll.
      if (getParent() instanceof JViewport)
         return ((JViewport)getParent()).getWidth() >= getLayout().minimumLayoutSize(this).width;
      
      return false;
   }
   
   public boolean getScrollableTracksViewportHeight()
   {
      if (getParent() instanceof JViewport)
         return ((JViewport)getParent()).getHeight() >= getLayout().minimumLayoutSize(this).height;
      
      return false;
   }
}
