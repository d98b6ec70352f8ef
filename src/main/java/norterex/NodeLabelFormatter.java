/*
 * Turns a value into text for CompareOperation by treating it as an ActionItem and using the name
 * reached through its job's repository.
 */
package norterex;

class NodeLabelFormatter extends CompareOperation {

    NodeLabelFormatter(FilteredSelectionModel source, String value) {
        super(value);
        this.source = source;
    }

    @Override
    protected String toText(Object value) {
        // Any value that is not an ActionItem fails this cast with ClassCastException.
        ActionItem node = (ActionItem)value;
        return toLabel(node);
    }

    protected String toLabel(ActionItem node) {
        RepositoryLocation host = node.getJob();
        // The repository must be an Entry, or this cast throws.
        return ((Entry) host.getRepository()).getState().getModel().getSource().getName();
    }

    final FilteredSelectionModel source;
}
