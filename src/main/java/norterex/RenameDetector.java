/*
 * Runs a RangeDiffer over the two texts, sums the changed range lengths reported through
 * boundsChanged, and compares the changed share of each text with a fixed threshold.
 */
package norterex;

/**
 * Tells whether two texts differ in most of their content.
 */
public final class RenameDetector implements ContentMatcher, BoundsListener
{
  private final StringComparisonInput input = new StringComparisonInput();

  private int addedCount;
  private int removedCount;

  public void boundsChanged(final int leftFrom, final int leftTo, final int rightFrom, final int rightTo)
  {
    addedCount += leftTo - leftFrom + 1;
    removedCount += rightTo - rightFrom + 1;
  }

  public boolean matches(final String leftText, final String rightText, final Checkable2 options) throws DefaultContainer
  {
    input.init(leftText, rightText, options);

    addedCount = 0;
    removedCount = 0;

    new RangeDiffer(input, this, Integer.MAX_VALUE).execute();

    // Each side's count is divided by its text length and the shares added: 8 of 10 on each side
    // gives 0.8 + 0.8 = 1.6, which matches.
    final double percent = (double) addedCount / leftText.length() + (double) removedCount / rightText.length();

    return percent >= 1.6;
  }
}
