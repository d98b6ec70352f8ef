package norterex;

import javax.swing.Icon;

/**
 * Renders refs with type-specific icons and text, sorted by name.
 */
final class StatusItemRenderer extends FormatRenderer {

    public StatusItemRenderer() {
        super(Platform.getRendererSettings());
    }

    protected Icon iconFor(RefEntry item) {
        Node obj = item.getNode();
        // The current head gets its own icon.
        if (obj instanceof HeadState) {
            return ((HeadState) obj).isCurrent() ? Icons2.getBranchLocalCurrentIcon() : Icons2.getBranchLocalIcon();
        }

        if (obj instanceof TagEntry)
            return Icons2.getTagIcon();

        if (obj instanceof ObjectNode)
            return Icons2.getObjectIcon();

        return Icons2.getBranchLocalIcon();
    }

    protected String textFor(RefEntry item) {
        Node obj = item.getNode();
        if (obj instanceof HeadState) {
            HeadState head = (HeadState) obj;

            StringBuilder sb = new StringBuilder();
            sb.append(obj.getName().getDescription());
            // A head with a branch is shown as "name (branch)".
            if (head.hasBranch()) {
                sb.append(" (");
                sb.append(head.getBranch().getName());
                sb.append(")");
            }
            return sb.toString();
        }

        return obj.getName().getDescription();
    }

    public int compare(RefEntry x, RefEntry y, boolean asc) {
        Node left = x != null ? x.getNode() : null;
        Node right = y != null ? y.getNode() : null;

        // Null entries are not handled: dereferencing a null node throws NullPointerException.
        return CompareUtils.signedBy(NodeNameComparator.INSTANCE.compareNodes(left.getName(), right.getName()), asc);
	}

    @Override
    protected Icon getIcon(Object item) {
        return iconFor((RefEntry) item);
    }

    @Override
    protected String getText(Object item) {
        return textFor((RefEntry) item);
    }

    public int compare(Object x, Object y, boolean asc) {
        return compare((RefEntry) x, (RefEntry) y, asc);
    }

}
