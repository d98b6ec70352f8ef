/*
 * Holds two ModelValue entries on top of a ModelNode. setPair sets both entries together and
 * rejects nulls. The getters return whatever was last set, and they return null until setPair has
 * been called.
 */
package norterex;

public final class ModelPair extends ModelNode {

  // **************************************************************************
  // fields
  // **************************************************************************

  private ModelValue first;
  private ModelValue second;

  // **************************************************************************
  // init
  // **************************************************************************

  public ModelPair(IndexedChain source_, NodeModel plugin_) {
    super(source_, plugin_);
  }

  // **************************************************************************
  // public API
  // **************************************************************************

  public ModelValue getFirst() {
    return first;
  }

  /**
   * The first value: both values are set together, so it stands for the pair being linked.
   */
  public ModelNode getCounterpart() {
    return first;
  }

  public ModelValue getSecond() {
    return second;
  }

  /**
   * Both arguments are checked before either field is written, so no pair is ever stored with only
   * one value.
   */
  public void setPair(ModelValue first_, ModelValue second_) {
    Checks.notNull(first_);
    Checks.notNull(second_);

    this.first = first_;
    this.second = second_;
  }
}
