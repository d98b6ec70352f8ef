package norterex;

final class NodeTextProvider extends CompareOperation {

    public NodeTextProvider() {
        super(Platform.defaultComparator());
    }

    /**
     * Returns null unless the ref is a HeadState with a range; otherwise it returns the label of
     * the range start.
     */
    protected String getLabel(RefEntry entry) {
        Node ref = entry.getRef();
        if (!(ref instanceof HeadState)) return null;
        HeadState hs = (HeadState) ref;
        RefRange range = hs.getRange();
        if (range == null) return null;
        return range.getFrom().getLabel();
    }

    @Override
    protected String describeValue(Object selection) {
        return getLabel((RefEntry) selection);
    }
}
