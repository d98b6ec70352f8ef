/*
 * Derives colors from a component's background, and turns a border into an empty border with the
 * same insets.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public final class ColorUtils
{

  public static Color backgroundOf( final Component component )
  {
    return component.getBackground();
  }

  public static Color brighter2( final Component component )
  {
    return component.getBackground().brighter();
  }

  public static Color darker2( final Component component )
  {
    return component.getBackground().darker();
  }

  public static Border emptyBorderOf( final Border border )
  {
    if( border == null )
    {
      return null;
    }

    // The insets are read with a null component argument; a null border yields null.
    return new EmptyBorder( border.getBorderInsets( null ) );
  }
}
