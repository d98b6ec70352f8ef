/*
 * Chooses the two viewports and matching model nodes for a diff action in a three-way panel, based
 * on the active editor. The left editor compares the right pane with the left pane. Any other
 * editor compares the middle pane with the right pane.
 */
package norterex;

public final class SideResolver extends DiffAction {
    public SideResolver(ThreeWayPanel parent) {
        super(parent);
    }

    protected DocumentViewport createLeft(ThreeWayPanel parent, Context3 editor) {
        if (editor == parent.getLeftEditor()) {
            return parent.getRightPane();
        } else if (editor == parent.getRightEditor()) {
            return parent.getMiddlePane();
        } else {
            return parent.getMiddlePane();
        }
    }

    /**
     * The casts throw ClassCastException if node is not a ModelValue for the left editor or a
     * ModelPair for the right editor.
     */
    protected ModelNode mapLeft(ModelNode node, Context3 editor, ThreeWayPanel parent) {
        if (editor == parent.getLeftEditor()) {
            return ((ModelValue)node).getPartner();
        } else {
            return editor == parent.getRightEditor() ? ((ModelPair)node).getSecond() : node;
        }
    }

    protected DocumentViewport createRight(ThreeWayPanel parent, Context3 editor) {
        if (editor == parent.getLeftEditor()) {
            return parent.getLeftPane();
        } else if (editor == parent.getRightEditor()) {
            return parent.getRightPane();
        } else {
            return parent.getRightPane();
        }
    }

    /**
     * Only an editor other than the two side editors maps its node to the partner on this side.
     */
    protected ModelNode mapRight(ModelNode node, Context3 editor, ThreeWayPanel parent) {
        if (editor == parent.getLeftEditor()) {
            return node;
        } else if (editor == parent.getRightEditor()) {
            return node;
        } else {
            return ((ModelValue)node).getPartner();
        }
    }
}
