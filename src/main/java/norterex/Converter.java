package norterex;

/** Converts one object into another one. */
public interface Converter {

  /**
   *  Converts the given object.
   *
   *  @param  object    Object to be converted.
   *
   *  @return   The converted object.
   */
  public Object convert(SimpleTreeNode object);
}
