package norterex;

final class RowRangeComparator implements Ranker {

    private final int position;

    public RowRangeComparator(int i) {
        position = i;
    }

    @Override
    public int compare(AvlNode avlnode) {

        int start = ((BaseElement) avlnode).getOffset();
        int length = ((BaseElement) avlnode).getLength();

        // Half-open range check against a fixed position. With start 10 and length 5, position 9
        // gives -1, positions 10 to 14 give 0, and position 15 gives 1.
        return position >= start ? position >= start + length ? 1 : 0 : -1;

    }
}
