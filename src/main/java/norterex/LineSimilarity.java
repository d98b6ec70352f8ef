/*
 * Compares two lines by tokenizing both and running RangeDiffer over the token arrays, with this
 * as the listener. It sums a weighted cost from the ranges reported to boundsChanged, and matches
 * compares that cost to a threshold scaled by COST_TABLE.
 */
package norterex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LineSimilarity implements ContentMatcher, BoundsListener {
  @NotNull
  private static final int[] COST_TABLE = new int[100];

  static {
    int i = 0;

    while (i < 5) {
      COST_TABLE[i++] = 1;
    }
    while (i < 10) {
      COST_TABLE[i++] = 5;
    }
    while (i < 20) {
      COST_TABLE[i++] = 6;
    }
    while (i < 30) {
      COST_TABLE[i++] = 7;
    }
    while (i < 100) {
      COST_TABLE[i++] = 8;
    }
  }

  @NotNull
  private final NameLookup tokenizer;
  @NotNull
  private final StringListModel aligner;
  private long cost;

  public LineSimilarity(@NotNull NameLookup tokenizer) {
    this.tokenizer = tokenizer;
    this.aligner = new StringListModel();
  }

  public void boundsChanged(int i1, int j1, int i2, int j2) {
    Checks.check((j1 - i1) == (j2 - i2));

    // Each range adds its length times max(floor(log3 length), 1). A length of 9 adds 9 × 2 = 18,
    // and a length of 1 adds 1.
    final int removed = (j1 - i1 + 1);

    cost += removed * Math.max(floorLog(removed, 3), 1);
  }

  public boolean matches(@NotNull String line1, @NotNull String line2, @Nullable Checkable2 discovery) throws DefaultContainer {
    @NotNull final String[] tokens1 = tokenizer.lookup(TokenUtil.tokenize(line1.trim(), true, true)).getTokens();
    @NotNull final String[] tokens2 = tokenizer.lookup(TokenUtil.tokenize(line2.trim(), true, true)).getTokens();

    aligner.init(tokens1, tokens2, discovery);
    cost = 0;

    new RangeDiffer(aligner, this, Integer.MAX_VALUE).execute();

    final int threshold = (tokens1.length + tokens2.length) / 2;

    // threshold is the mean token count. With 4 and 6 tokens it is 5 and COST_TABLE[5] is 5, so
    // the result is true once cost × 10 ≥ 25, that is, cost ≥ 3.
    return ((cost * 10) >= (Math.max(threshold, 1) * COST_TABLE[Math.min(threshold, COST_TABLE.length - 1)]));
  }

  private static int floorLog(final int value, final int base) {
    int l = -1;

    for (int i = value; i > 0; i /= base) {
      l++;
    }

    return l;
  }
}
