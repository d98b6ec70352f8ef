package norterex;

/**
 * Tree node that shows its value through a formatter; the value is non-null until dispose is
 * called.
 */
public final class ValueNode extends SimpleTreeNode {

  private final ValueFormatter converter;

  private Object value;

  public ValueNode(Object value, ValueFormatter converter) {
    Checks.notNull(value);
    Checks.notNull(converter);
    this.converter = converter;
    this.value = value;
  }

  @Override
  public String toString() {
    // After dispose, the formatter is given null.
    return this.converter.format(this.value);
  }

  @Override
  public void dispose() {
    super.dispose();
    this.value = null;
  }

  public Object getValue() {
    return this.value;
  }

  void assignValue(Object value) {
    Checks.notNull(value);
    this.value = value;
  }

  public void insertChild(int index, ValueNode child) {
    super.insertChild(index, child);
  }

  public void removeChild(ValueNode child) {
    removeChild((SimpleTreeNode) child);
  }
}
