/*
 * A compare operation that labels each value with the branch name of its job's target. Subclasses
 * can change the label by overriding toLabel.
 */
package norterex;

class NodeLabelFormatter extends CompareOperation {

    NodeLabelFormatter(FilteredSelectionModel source, String value) {
        super(value);
        this.source = source;
    }

    @Override
    protected String formatValue(Object value) {
        // Values must be Mk nodes; any other type throws ClassCastException.
        Mk node = (Mk)value;
        return toLabel(node);
    }

    protected String toLabel(Mk node) {
        ProgramHost host = node.getJob();
        return host.getTarget().getBranch().getName();
    }

    final FilteredSelectionModel source;
}
