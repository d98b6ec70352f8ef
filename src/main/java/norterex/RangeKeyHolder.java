/*
 * Owns a toolbar label for start:end text and creates RangeKeyListener instances that are given
 * this holder.
 */
package norterex;

public final class RangeKeyHolder {
  public RangeKeyHolder(ToolBarBuilder builder) {
    this.cache = builder.addLabel(formatKey(99999, 999));
  }

  public RangeListener createHandler() {
    return new RangeKeyListener(this);
  }

  final String formatKey(int startPosition, int endPosition) {
    // For example, 12 and 5 give "12:5".
    return startPosition+":"+endPosition;
  }

  final LabelSettable cache;
}
