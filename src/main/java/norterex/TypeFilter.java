package norterex;

/**
 * Accepts the instances of one class. Each new instance registers itself in TypeRegistry under its
 * name, which is also its string form.
 */
final class TypeFilter implements ObjectFilter {
  private final String name;
  private final Class type;

  TypeFilter(String name, Class type) {
    this.name = name;
    this.type = Checks.notNull(type);
    TypeRegistry.registry.put(name, this);
  }

  /**
   * Null is no instance of any class, so it is rejected.
   */
  public boolean accept(Object obj) {
    return type.isInstance(obj);
  }

  @Override
  public String toString() {
    return name;
  }
}
