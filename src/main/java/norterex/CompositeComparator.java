/*
 * Orders objects by asking several comparators in turn: the first non-zero answer decides, and
 * zero is returned only when every comparator ties.
 */
package norterex;

import java.util.Comparator;

public final class CompositeComparator implements Comparator {
  private final Comparator[] comparators;

  public CompositeComparator(final Comparator c0, final Comparator c1,
      final Comparator... others) {
    Checks.notNull(c0);
    Checks.notNull(c1);

    // At least two comparators are required; any extra ones follow in the given order. For
    // example, comparing by last name then by first name, "Smith, Ann" and "Smith, Bob" tie on the
    // first, so the second decides.
    comparators = new Comparator[2 + others.length];
    comparators[0] = c0;
    comparators[1] = c1;
    System.arraycopy(others, 0, comparators, 2, others.length);
  }

  public int compare(final Object o0, final Object o1) {
    final Comparator[] comparators = this.comparators;
    for (int i = 0, len = comparators.length; i < len; ++i) {
      final int result = comparators[i].compare(o0, o1);
      if (result != 0)
        return result;
    }

    return 0;
  }
}
