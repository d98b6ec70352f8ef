/*
 * Wraps another color scheme for a commit graph. Line and text colors are chosen through four
 * subclass predicates, while style and default colors pass straight to the delegate. A
 * non-selectable line or text gets the inactive color and a highlighted one gets the adjusted
 * green. Otherwise the foreground predicate picks between the table foreground and the muted
 * color. UI colors are read from UIManager once, at construction.
 */
package norterex;

import java.awt.Color;

import javax.swing.UIManager;

public abstract class DecoratingColorProvider implements ColorScheme4 {
  private final ColorScheme4 delegate;
  private final Color inactiveColor;
  private final Color matchColor;
  private final Color selectedColor;
  private final Color foregroundColor;
  private final Color mutedColor;

  protected DecoratingColorProvider(ColorScheme4 delegate) {
    this.delegate = delegate;

    inactiveColor = UIManager.getColor("textInactiveText");
    foregroundColor = UIManager.getColor("Table.foreground");
    // Reads the same UIManager key as inactiveColor, so non-selectable items and non-foreground
    // items get the same color.
    mutedColor = UIManager.getColor("textInactiveText");
    // Derived from pure green through ColorUtil with the factors 0.7 and 0.7.
    matchColor = ColorUtil.adjustSaturationAndBrightness(Color.GREEN, 0.7, 0.7);
    selectedColor = UIManager.getColor("Table.selectionForeground");
  }

  public final Color getLineColor(CommitGraphIcon start, CommitGraphIcon end, boolean hasFilter, boolean selectable) {
    if (!selectable) {
      return inactiveColor;
    }
    if (isHighlightedPair(start, end)) {
      return matchColor;
    }
    return isForegroundPair(start, end) ? foregroundColor : mutedColor;
  }

  public final Color getStyleColor(CommitGraphIcon line, GitRef label, boolean hasFilter) {
    return delegate.getStyleColor(line, label, hasFilter);
  }

  public final Color getDefaultColor(CommitGraphIcon line, boolean hasFilter) {
    return delegate.getDefaultColor(line, hasFilter);
  }

  public final Color getTextColor(CommitGraphIcon log, boolean hasFilter, boolean selectable) {
    if (!selectable) {
      return inactiveColor;
    }
    if (isHighlighted(log)) {
      return matchColor;
    }
    return isForeground(log) ? foregroundColor : mutedColor;
  }

  public final Color getBackgroundColor(CommitGraphIcon cell, boolean hasFilter, boolean selectable) {
    // The selection foreground replaces the delegate's background only when a filter is active,
    // the cell is selectable and it is highlighted. In every other case the delegate decides.
    Color selectionColor = hasFilter && selectable && isHighlighted(cell) ? selectedColor : delegate.getBackgroundColor(cell, hasFilter, selectable);
    return selectionColor;
  }

  protected abstract boolean isHighlightedPair(CommitGraphIcon start, CommitGraphIcon end);

  protected abstract boolean isForegroundPair(CommitGraphIcon start, CommitGraphIcon end);

  protected abstract boolean isHighlighted(CommitGraphIcon cell);

  protected abstract boolean isForeground(CommitGraphIcon cell);
}
