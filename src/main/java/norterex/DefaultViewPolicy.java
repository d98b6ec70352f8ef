/*
 * Chooses which panes of a three-way panel show the two sides of a diff, and which model node each
 * side gets, by checking which editor the context is. From the left editor, the left pane gets the
 * node itself and the right pane gets its partner pair. From the right editor, the left pane gets
 * the first node of the pair and the right pane gets the node. From any other context, the right
 * pane (with the partner) and the middle pane are used.
 */
package norterex;

public final class DefaultViewPolicy extends DiffAction {
    public DefaultViewPolicy(final ThreeWayPanel panel) {
        super(panel);
    }

    @Override
    protected DocumentViewport createLeft(final ThreeWayPanel panel, final Context3 context) {
        if (context == panel.getLeftEditor()) {
            return panel.getLeftPane();
        }
        if (context == panel.getRightEditor()) {
            return panel.getLeftPane();
        }
        return panel.getRightPane();
    }

    @Override
    protected ModelNode mapLeft(final ModelNode model, final Context3 context, final ThreeWayPanel panel) {
        if (context == panel.getLeftEditor()) {
            return model;
        }
        if (context == panel.getRightEditor()) {
            return ((ModelPair) model).getFirst();
        }
        // For any other editor the model is assumed to be a ModelValue, and its partner pair
        // becomes the left side.
        return ((ModelValue) model).getPartner();
    }

    @Override
    protected DocumentViewport createRight(final ThreeWayPanel panel, final Context3 context) {
        if (context == panel.getLeftEditor()) {
            return panel.getRightPane();
        }
        if (context == panel.getRightEditor()) {
            return panel.getRightPane();
        }
        return panel.getMiddlePane();
    }

    @Override
    protected ModelNode mapRight(final ModelNode model, final Context3 context, final ThreeWayPanel panel) {
        if (context == panel.getLeftEditor()) {
            return ((ModelValue) model).getPartner();
        }
        return model;
    }
}
