/*
 * Compares positions within two token arrays that subclasses supply. Before every comparison it
 * checks the source for an abort, so a long pass over the sequence can be stopped part way.
 */
package norterex;

public abstract class AbstractSequence implements IntPairChecker, IndexedRange {
    private final Checkable2 source;

    public abstract int getLength();

    public abstract int[] getFirstTokens();

    public abstract int[] getSecondTokens();

    protected AbstractSequence(Checkable2 source) {
        this.source = source;
    }

    /**
     * Returns true when the first-token values at indexes a and b are equal. The abort check runs
     * before either array is read.
     */
    public final boolean isLess(int a, int b) throws DefaultContainer {
        checkAborted();
        return getFirstTokens()[a] == getFirstTokens()[b];
    }

    public final boolean isGreater(int a, int b) throws DefaultContainer {
        checkAborted();
        return getSecondTokens()[a] == getSecondTokens()[b];
    }

    /**
     * Throws DefaultContainer when the source reports an abort, which stops long comparisons
     * early.
     */
    public final void checkAborted() throws DefaultContainer {
        source.check();
    }
}
