/*
 * For a selected RefEntry, supplies the name of the start of a HeadState's parent range, or null
 * when the ref is not a HeadState or has no range.
 */
package norterex;

final class NodeTextProvider extends CompareOperation {

    public NodeTextProvider() {
        super(Platform.getTrackingBranchLabel());
    }

    protected String getLabel(RefEntry entry) {
        Node ref = entry.getRef();
        if (!(ref instanceof HeadState)) return null;
        HeadState hs = (HeadState) ref;
        RefRange range = hs.getParent();
        if (range == null) return null;
        return range.getFrom().getName();
    }

    @Override
    protected String toText(Object selection) {
        return getLabel((RefEntry) selection);
    }
}
