/*
 * Table cell renderer that shows the icon of the selected sort order, or nothing for NONE. The
 * icon is drawn in the cell's foreground colour with an adjustable alpha.
 */
package norterex;

import java.awt.Color;

import javax.swing.Icon;

public final class SortOrderIcon extends TableCellIconRenderer {

  public static final NamedItem NONE = new NamedItem( "None", null );
  public static final NamedItem DESCENDING = new NamedItem( "Descending",
                                                            new TrianglePainter() );
  public static final NamedItem ASCENDING = new NamedItem( "Ascending",
                                                           new TriangleIcon() );

  private NamedItem selected = NONE;
  private int alpha;

  @Override
  protected Icon iconFor( Color foreground ) {
    // The icons live in the static NamedItem constants, so every renderer shares them and the
    // colour is set again on each call. A null foreground falls back to black.
    PaintedIcon icon = selected.getValue();
    if( icon == null ) {
      return null;
    }
    Color color = foreground != null ? foreground : Color.BLACK;
    icon.setColor( ColorUtil.withAlpha( color, alpha ) );
    return icon;
  }

  public void setSortOrder( NamedItem value ) {
    Checks.notNull( value );
    this.selected = value;
  }

  public void setAlpha( double value ) {
    // Example: 0.5 gives (int) 127.5 = 127, and the result is clamped to 0..255.
    alpha = MathUtil2.clamp( 0, ( int )( 255 * value ), 255 );
  }

}
