/*
 * Filters a sequence's values by how often each value occurs in another filter's values.
 * Subclasses supply the value array through getValues. filterBy counts how often each value occurs
 * in the other filter's values and classifies each count against an IntFlagSet. It then appends
 * every value not marked skipped, with its original position, to the kept arrays.
 */
package norterex;

/**
 * Map from indices to values and do filtering.
 */
public abstract class IndexFilter {

    private final AbstractSequence source;
    private final int[] keptValues;
    private final int[] keptIndices;
    /**
     * Number of valid leading entries in keptValues and keptIndices.
     */
    private int keptCount;

    protected abstract int[] getValues(AbstractSequence source);

    protected IndexFilter(AbstractSequence source) {
        this.source = source;
        // Both arrays are sized to the full value count, which is the most filterBy can keep.
        this.keptValues = new int[getValues(source).length];
        this.keptIndices = new int[getValues(source).length];
        keptCount = 0;
    }

    public int size() {
        return keptCount;
    }

    public int[] getKeptValues() {
        return keptValues;
    }

    /**
     * line is a position in the kept list, from 0 to size() - 1. The result is that value's
     * position in the unfiltered values.
     */
    public int getKeptIndex(int line) {
        return keptIndices[line];
    }

    public void filterBy(IndexFilter other, IntFlagSet filter) {

        Assertions.checkNotNull(filter);

        int[] values = getValues(source);
        // otherIds[v] holds how often value v occurs in the other filter's values. Every value
        // must therefore lie in 0 to source.getLength() - 1.
        int[] otherIds = countValues(other.getValues(source), source);

        byte[] classes = classify(values, otherIds, filter);

        for (int i = 0; i < values.length; i++) {

            // keep only not SKIPPED
            if (classes[i] != 1) {
                keptValues[keptCount] = values[i];
                keptIndices[keptCount] = i;
                keptCount++;
            }
        }
    }

    private static int[] countValues(int[] other, AbstractSequence source) {
        // One counter per position of the source sequence, indexed by value.
        int[] otherIds = new int[source.getLength()];
        for (int i = 0; i < other.length; i++) {
            otherIds[other[i]]++;
        }
        return otherIds;
    }

    private static byte[] classify(int[] values, int[] otherIds, IntFlagSet filter) {
        final byte SKIPPED = 1;
        final byte KEPT = 2;

        byte[] classes = new byte[values.length];

        filter.set(values.length);

        for (int i = 0; i < values.length; i++) {
            int a = otherIds[values[i]];

            // A count whose flag is set marks the value SKIPPED. Otherwise the value is KEPT only
            // when clear(a) returns true.
            if (filter.isSet(a)) {
                classes[i] = SKIPPED;
            } else if (filter.clear(a)) {
                classes[i] = KEPT;
            }
        }

        return classes;
    }
}
