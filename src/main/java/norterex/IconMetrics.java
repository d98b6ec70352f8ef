/*
 * Cuts cell-sized icons out of one sprite image laid out as a grid of equal cells with a fixed
 * spacing between them.
 */
package norterex;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconMetrics {

  private final ImageIcon baseIcon;
  private final int cellHeight;
  private final int cellWidth;
  private final int spacing;


  public IconMetrics(final ImageIcon baseIcon, final int cellHeight, final int cellWidth, final int spacing) {
    this.baseIcon = baseIcon;
    this.cellHeight = cellHeight;
    this.cellWidth = cellWidth;
    this.spacing = spacing;
  }


  public Icon createImage(final int row, final int column) {

    // Create the cell icon and then convert it to ImageIcon
    Icon icon = createCellIcon(row, column);

    // The sub-image is painted once into an ARGB buffer, so the returned ImageIcon keeps
    // transparency and holds its own pixels.
    BufferedImage image =
      new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics g2 = image.createGraphics();
    try {
      icon.paintIcon(null, g2, 0, 0);
    } finally {
      g2.dispose();
    }
    return new ImageIcon(image);
  }


  public Icon createCellIcon(final int row, final int column) {

    // With cells of 16 by 16 and a spacing of 2, the cell at row 1, column 3 starts at x = 54, y =
    // 18.
    int x = (cellWidth + spacing) * column;
    int y = (cellHeight + spacing) * row;
    return new SubImageIcon(x, y, cellWidth, cellHeight, baseIcon.getImage());
  }
}
