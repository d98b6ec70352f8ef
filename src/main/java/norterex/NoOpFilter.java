/*
 * Matchable that accepts every list and reports a count of zero.
 */
package norterex;

import java.util.List;

/**
 * Accepts every list.
 */
final class NoOpFilter implements Matchable {

    /**
     * {@inheritDoc}
     */
    public int count() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public boolean accepts(List toMatch) {
        return true;
    }
}
