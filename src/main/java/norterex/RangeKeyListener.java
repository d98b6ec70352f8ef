package norterex;

/**
 * Shows a zero-based caret line and column one-based in the holder's label, so (0, 4) is shown
 * as "1:5".
 */
class RangeKeyListener implements RangeListener {

  final RangeKeyHolder owner;

  RangeKeyListener(RangeKeyHolder owner) {
    this.owner = owner;
  }

  @Override
  public void rangeChanged(int line, int column) {
    owner.cache.setText(owner.formatKey(line + 1, column + 1));
  }
}
