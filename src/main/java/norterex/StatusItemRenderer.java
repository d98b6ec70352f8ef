/*
 * Renders and sorts ref entries: the icon and label depend on the kind of node the entry holds,
 * and sorting compares the nodes' selection models by name. A HeadState node gets the current or
 * plain local-branch icon depending on isForced. When it has a parent, its label also shows the
 * parent's source name in parentheses.
 */
package norterex;

import javax.swing.Icon;

final class StatusItemRenderer extends NameComparator2 {

    public StatusItemRenderer() {
        super(Platform.getNameLabel());
    }

    protected Icon iconFor(RefEntry item) {
        Node obj = item.getRef();
        if (obj instanceof HeadState) {
            return ((HeadState) obj).isForced() ? Icons2.getBranchLocalCurrentIcon() : Icons2.getBranchLocalIcon();
        }

        if (obj instanceof ObjectNode)
            return Icons2.getTagIcon();

        if (obj instanceof SourceSpec)
            return Icons2.getObjectIcon();

        // Any other kind of node falls back to the plain local-branch icon.
        return Icons2.getBranchLocalIcon();
    }

    protected String textFor(RefEntry item) {
        Node obj = item.getRef();
        if (obj instanceof HeadState) {
            HeadState head = (HeadState) obj;

            StringBuilder sb = new StringBuilder();
            // For example, short name "main" with a parent whose source is named "origin/main"
            // gives "main (origin/main)".
            sb.append(obj.getSelectionModel().getShortName());
            if (head.getParent() != null) {
                sb.append(" (");
                sb.append(head.getParent().getFrom().getName());
                sb.append(")");
            }
            return sb.toString();
        }

        return obj.getSelectionModel().getShortName();
    }

    public int compare(RefEntry x, RefEntry y, boolean asc) {
        Node left = x != null ? x.getRef() : null;
        Node right = y != null ? y.getRef() : null;

        // Ordering comes from NodeNameComparator on the two selection models, with asc handed to
        // CompareUtils.signedBy together with the result.
        return CompareUtils.signedBy(NodeNameComparator.INSTANCE.compareNodes(left.getSelectionModel(), right.getSelectionModel()), asc);
	}

    @Override
    protected Icon getIcon(Object item) {
        // The Object-typed overloads cast to RefEntry and delegate, so an item of another type
        // raises ClassCastException.
        return iconFor((RefEntry) item);
    }

    @Override
    protected String toText(Object item) {
        return textFor((RefEntry) item);
    }

    public int compare(Object x, Object y, boolean asc) {
        return compare((RefEntry) x, (RefEntry) y, asc);
    }

}
