package norterex;

import java.awt.Color;

/**
 * The colour a graph node and its lines are painted in; nodes of one line may share one holder.
 */
public final class ColorHolder {
  private final Color color;
  private final int index;

  public ColorHolder(Color color) {
    this(-1, color);
  }

  /**
   * A numbered colour slot; slots are equal when index and colour are.
   */
  public ColorHolder(int index, Color color) {
    this.index = index;
    this.color = Checks.notNull(color);
  }

  public int getIndex() {
    return index;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ColorHolder)) {
      return false;
    }
    final ColorHolder other = (ColorHolder) o;
    return index == other.index && color.equals(other.color);
  }

  @Override
  public int hashCode() {
    return 31 * index + color.hashCode();
  }

  public Color getColor() {
    return color;
  }
}
