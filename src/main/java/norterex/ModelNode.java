package norterex;

public abstract class ModelNode extends Row2 {

    private final NodeModel model;

    public ModelNode(IndexedChain owner, NodeModel model) {
        super(owner);

        Checks.notNull(model);
        this.model = model;
    }

    @Override
    public final String toString() {
        return HashCodes.describe(this);
    }

    public final NodeModel getModel() {
        return model;
    }

    /**
     * The node this one is paired with in another chain, or null while it is unpaired.
     */
    public abstract ModelNode getCounterpart();

    /**
     * Returns null when the node has no owner; otherwise the owner's owner, which must be a
     * FieldGroup.
     */
    public final FieldGroup getLinkedItem() {
        IndexedChain owner = getOwner();
        return owner != null ? (FieldGroup) owner.getOwner() : null;
    }
}
