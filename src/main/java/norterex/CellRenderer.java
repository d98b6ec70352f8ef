/*
 * Paints TextLine rows of a TabbedTextView and supplies their row height and labels.
 */
package norterex;

import java.awt.Graphics;

public interface CellRenderer {

  void paint( TabbedTextView view, TextLine line, Graphics g, int width );

  int getRowHeight( TabbedTextView view );

  String getLabel( TextLine textLine );
}
