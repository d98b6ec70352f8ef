package norterex;

/**
 * One side of a {@link ModelPair}: a node of a side chain that points back to the pair of the
 * middle chain, so that each pane can reach the other two.
 */
public final class ModelValue extends ModelNode {

  // **************************************************************************
  // fields
  // **************************************************************************

  private ModelPair partner;

  // **************************************************************************
  // init
  // **************************************************************************

  public ModelValue(IndexedChain source_, NodeModel model_) {
    super(source_, model_);
  }

  // **************************************************************************
  // public API
  // **************************************************************************

  /**
   * Returns null until setPartner has been called.
   */
  public ModelPair getPartner() {
    return partner;
  }

  public ModelNode getCounterpart() {
    return partner;
  }

  public void setPartner(ModelPair partner_) {
    Checks.notNull(partner_);

    this.partner = partner_;
  }
}
