/*
 * Windows tabbed pane UI that, for tabs on top, reports the width of all tabs laid out in one row.
 * It also attaches one shared container listener to every tab pane it serves.
 */
package norterex;

import com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI;

import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ContainerListener;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;

public final class TabPaneUI extends WindowsTabbedPaneUI
{
  static final EmptyBorder tabPadding = new EmptyBorder( 6, 6, 6, 6 );

  private static final ContainerListener tabContainerListener = new PanelBorderListener();

  public static ComponentUI createUI( final JComponent component )
  {
    return new TabPaneUI();
  }

  @Override
  protected int calculateMaxTabWidth( final int tabPlacement )
  {
    if( tabPlacement != SwingConstants.TOP )
    {
      return super.calculateMaxTabWidth( tabPlacement );
    }

    // Sums the width of every tab plus the tab area's left and right insets; for example, insets
    // of 2 and 3 with tabs 50 and 60 wide give 115.
    final FontMetrics metrics = getFontMetrics();
    final Insets areaInsets = getTabAreaInsets( tabPlacement );
    int totalWidth = areaInsets.left + areaInsets.right;
    for( int i = 0; i < this.tabPane.getTabCount(); i++ )
    {
      totalWidth += calculateTabWidth( tabPlacement, i, metrics );
    }
    return totalWidth;
  }

  @Override
  protected void installListeners()
  {
    super.installListeners();

    this.tabPane.addContainerListener( tabContainerListener );
  }

  @Override
  protected void uninstallListeners()
  {
    // Removed before the superclass uninstalls its own listeners, which reverses the install
    // order.
    this.tabPane.removeContainerListener( tabContainerListener );

    super.uninstallListeners();
  }
}
