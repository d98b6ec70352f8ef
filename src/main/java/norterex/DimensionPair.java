/*
 * Identity index mapper: a view index and a model index are the same number. It reads the range's
 * first and last values once, at construction, and count and reset return them.
 */
package norterex;

public class DimensionPair implements IndexMapper {

    private final int minValue;
    private final int maxValue;

    public DimensionPair(IndexedRange range) {
        minValue = range.getFirst();
        maxValue = range.getLast();
    }

    public int toView(int modelIndex) {
        return modelIndex;
    }

    public int toModel(int viewIndex) {
        return viewIndex;
    }

    public int count() {
        return minValue;
    }

    public int reset() {
        return maxValue;
    }
}
