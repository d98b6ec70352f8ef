package norterex;

/**
 * A block of a two-sided comparison given by six values: the first index, last index and length
 * of its first side, then the same three of its second side.
 */
public interface ToolbarEntry {

  int getFirst();

  int getSecond();

  int getThird();

  int getFourth();

  int getFifth();

  int getSixth();
}
