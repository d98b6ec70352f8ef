package norterex;

/**
 * Uses each item's label as its display text.
 */
public class StringConverter2 implements ValueFormatter<Labeled> {

  public static KeyComparator2 create() {
    return new KeyComparator2(new StringConverter2());
  }

  @Override
  public String convert(Labeled obj) {
    return obj.getLabel();
  }
}
