/*
 * Walks two flag arrays in step and splits them into alternating runs. Runs where both sides are
 * true go to matchForward, and runs where either side is false go to matchBackward. Each non-null
 * result is added to the list in the order found.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

public class BooleanDiff {

    public static List collectDiffs(boolean[] leftFlags, boolean[] rightFlags, DiffRangeFactory diffBuilder) {
        List result = new ArrayList();
        int l = 0;
        int r = 0;

        while (l < leftFlags.length || r < rightFlags.length) {
            int lStart = l;
            int rStart;
            // Advances both indexes together while both flags are true. For left [T,T,F] and right
            // [T,T,T] it stops at l=2, r=2.
            for (rStart = r; l < leftFlags.length && r < rightFlags.length && leftFlags[l] && rightFlags[r]; ++r) {
                ++l;
            }

            if (l > lStart && r > rStart) {
                Object diff = diffBuilder.matchForward(lStart, l - 1, rStart, r - 1);
                if (diff != null) {
                    result.add(diff);
                }
            }

            lStart = l;
            rStart = r;

            // Skips false flags on each side independently, so one side may move further than the
            // other.
            while (l < leftFlags.length && !leftFlags[l] || r < rightFlags.length && !rightFlags[r]) {
                if (l < leftFlags.length && !leftFlags[l]) {
                    ++l;
                }
                if (r < rightFlags.length && !rightFlags[r]) {
                    ++r;
                }
            }

            // One side advancing is enough, and the other side then gets an empty range whose end
            // is start-1, for example 3..2.
            if (l > lStart || r > rStart) {
                Object diff = diffBuilder.matchBackward(lStart, l - 1, rStart, r - 1);
                if (diff != null) {
                    result.add(diff);
                }
            }

            Assertions.checkTrue(l >= leftFlags.length && r >= rightFlags.length || leftFlags[l] && rightFlags[r]);
        }

        return result;
    }
}
