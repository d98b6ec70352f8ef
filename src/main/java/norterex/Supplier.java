package norterex;

/**
 * Supplies a value on demand.
 */
public abstract interface Supplier {
  public abstract Object get();
}
