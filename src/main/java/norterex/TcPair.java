package norterex;

/**
 * Immutable pair of left and right text lines; Checks.notNull rejects either side being null at
 * construction.
 */
public final class TcPair implements SidePair {

  private final TextLine first;
  private final TextLine second;

  public TcPair(TextLine a, TextLine b) {
    first = Checks.notNull(a);
    second = Checks.notNull(b);
  }

  /**
   * {@inheritDoc}
   */
  public TextLine getLeft() {
    return first;
  }

  /**
   * {@inheritDoc}
   */
  public TextLine getRight() {
    return second;
  }
}
