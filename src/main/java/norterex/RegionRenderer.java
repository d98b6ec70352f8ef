package norterex;

import java.awt.Color;

/**
 * Colors of a marked text region: the fill of its area and the darker line along its edges.
 * Immutable.
 */
public final class RegionRenderer {

  /**
   * Fully transparent, so painting with it leaves the background as it is.
   */
  private static final Color NO_COLOR = new Color(0, 0, 0, 0);

  private final Color fillColor;
  private final Color lineColor;

  /**
   * A region that paints nothing.
   */
  public static RegionRenderer create() {
    return new RegionRenderer(NO_COLOR, NO_COLOR);
  }

  /**
   * A region filled with the given color and edged with a darker shade of it.
   */
  public static RegionRenderer create(Color color) {
    return new RegionRenderer(color, color.darker());
  }

  /**
   * A region that leaves its area unfilled and draws only its edges: in a darker shade of the
   * given color when darker is set, otherwise in the color itself.
   */
  public static RegionRenderer createOutlined(Color color, boolean darker) {
    return new RegionRenderer(NO_COLOR, darker ? color.darker() : color);
  }

  private RegionRenderer(Color fillColor, Color lineColor) {
    this.fillColor = Checks.notNull(fillColor);
    this.lineColor = Checks.notNull(lineColor);
  }

  public Color getFillColor() {
    return fillColor;
  }

  public Color getLineColor() {
    return lineColor;
  }
}
