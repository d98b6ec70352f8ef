package norterex;

import java.util.Arrays;

/**
 * Finds the middle snake of a {@link Range} for {@link RangeDiffer}, with the linear space variant
 * of Myers' O(ND) difference algorithm: paths are followed forward from the start and backward
 * from the end of both spans at once, until they overlap. The snake found there is a run of
 * matching elements on a shortest edit path; the parts before and after it can be diffed on their
 * own.
 */
final class SnakeMatcher {
  private final int[] forward;
  private final int[] backward;
  private final int maxSteps;
  private final Match lastMatch = new Match();

  /**
   * lengthA and lengthB are the longest spans to be searched. After maxSteps search steps without
   * overlap, the furthest forward path splits the range instead, so the result is then no longer
   * a shortest edit path.
   */
  SnakeMatcher(int lengthA, int lengthB, int maxSteps) {
    int size = 2 * ((lengthA + lengthB + 1) / 2) + 3;
    this.forward = new int[size];
    this.backward = new int[size];
    this.maxSteps = maxSteps;
  }

  /**
   * The middle snake of the last search; its bounds are relative to the range, as numbers of
   * elements before the snake's start and up to its end.
   */
  Match getLastMatch() {
    return lastMatch;
  }

  /**
   * Searches the range, which must not be empty on either side, and returns the number of
   * inserted and deleted elements on a shortest edit path: 0 when both spans are equal, 1 when
   * they differ by one element.
   */
  int findLongestMatch(Range r) throws DefaultContainer {
    final int n = r.lengthA();
    final int m = r.lengthB();
    final int dMax = (n + m + 1) / 2;
    final int offset = dMax + 1;
    final int size = 2 * dMax + 3;
    final int delta = n - m;
    final boolean odd = (delta & 1) != 0;

    // -1 marks a diagonal not reached yet; the entry right of diagonal 0 starts both searches.
    Arrays.fill(forward, 0, size, -1);
    Arrays.fill(backward, 0, size, -1);
    forward[offset + 1] = 0;
    backward[offset + 1] = 0;

    // Diagonals whose paths left the box are not followed any more, from either end of the range.
    int forwardStart = 0;
    int forwardEnd = 0;
    int backwardStart = 0;
    int backwardEnd = 0;

    for (int d = 0; d <= dMax; d++) {
      int best = -1;

      for (int k = -d + forwardStart; k <= d - forwardEnd; k += 2) {
        final int i = offset + k;
        int x = (k == -d || (k != d && forward[i - 1] < forward[i + 1])) ? forward[i + 1] : forward[i - 1] + 1;
        int y = x - k;
        final int startX = x;
        final int startY = y;
        while (x < n && y < m && r.isMatch(x + 1, y + 1)) {
          x++;
          y++;
        }
        forward[i] = x;

        if (x > n) {
          forwardEnd += 2;
        } else if (y > m) {
          forwardStart += 2;
        } else {
          // With an odd delta, a forward path of d steps may meet a backward path of d - 1 steps.
          final int j = offset + delta - k;
          if (odd && d > 0 && j >= 0 && j < size && overlaps(x, backward[j], delta - k, n, m)) {
            lastMatch.set(startX, startY, x, y);
            return 2 * d - 1;
          }
          if (d >= maxSteps && x + y > best) {
            // Remembered in case the search has to stop after this step.
            best = x + y;
            lastMatch.set(startX, startY, x, y);
          }
        }
      }

      for (int k = -d + backwardStart; k <= d - backwardEnd; k += 2) {
        final int i = offset + k;
        int x = (k == -d || (k != d && backward[i - 1] < backward[i + 1])) ? backward[i + 1] : backward[i - 1] + 1;
        int y = x - k;
        final int startX = x;
        final int startY = y;
        while (x < n && y < m && r.isMatch(n - x, m - y)) {
          x++;
          y++;
        }
        backward[i] = x;

        if (x > n) {
          backwardEnd += 2;
        } else if (y > m) {
          backwardStart += 2;
        } else if (!odd) {
          final int j = offset + delta - k;
          // With an even delta, a backward path of d steps may meet a forward path of d steps.
          if (j >= 0 && j < size && overlaps(forward[j], x, k, n, m)) {
            // The backward snake, turned around, is the middle snake.
            lastMatch.set(n - x, m - y, n - startX, m - startY);
            return 2 * d;
          }
        }
      }

      if (d >= maxSteps && best >= 0) {
        // Gives up on a shortest path: the furthest forward snake splits the range.
        return 2 * d + 1;
      }
    }

    // Not reached: the paths always overlap within dMax steps.
    throw new IllegalStateException("No middle snake found");
  }

  /**
   * Whether a forward path reaching forwardX meets a backward path reaching backwardX (counted from
   * the end) on the same diagonal; backwardDiagonal is that diagonal seen from the end. A path not
   * reached yet or outside the box meets nothing.
   */
  private static boolean overlaps(int forwardX, int backwardX, int backwardDiagonal, int n, int m) {
    if (forwardX < 0 || backwardX < 0) {
      return false;
    }
    final int forwardY = forwardX - (n - m - backwardDiagonal);
    final int backwardY = backwardX - backwardDiagonal;
    if (forwardX > n || forwardY < 0 || forwardY > m || backwardX > n || backwardY < 0 || backwardY > m) {
      return false;
    }
    return forwardX >= n - backwardX;
  }

  /**
   * Bounds of a snake: the elements startA + 1 to endA of span A match startB + 1 to endB of span
   * B, one by one.
   */
  static final class Match {
    private int startA;
    private int startB;
    private int endA;
    private int endB;

    void set(int startA, int startB, int endA, int endB) {
      this.startA = startA;
      this.startB = startB;
      this.endA = endA;
      this.endB = endB;
    }

    int getStartA() {
      return startA;
    }

    int getStartB() {
      return startB;
    }

    int getEndA() {
      return endA;
    }

    int getEndB() {
      return endB;
    }
  }
}
