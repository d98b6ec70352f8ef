package norterex;

import java.awt.Color;

/**
 * The colour a graph node and its lines are painted in; nodes of one line may share one holder.
 */
public final class ColorHolder {
  private final Color color;

  public ColorHolder(Color color) {
    this.color = Checks.notNull(color);
  }

  public Color getColor() {
    return color;
  }
}
